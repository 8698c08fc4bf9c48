// Stand-in for the Google Play services type com.google.android.gms.tagmanager.zzbf,
// which no registry serves here.
package com.google.android.gms.tagmanager;

public class zzbf {
}
