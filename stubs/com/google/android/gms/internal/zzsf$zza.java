// Stand-in for the Google Play services type com.google.android.gms.internal.zzsf$zza,
// which no registry serves here.
package com.google.android.gms.internal;

public class zzsf$zza {
}
