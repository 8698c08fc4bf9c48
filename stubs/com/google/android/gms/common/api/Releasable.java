// Stand-in for the Google Play services type com.google.android.gms.common.api.Releasable,
// which no registry serves here.
package com.google.android.gms.common.api;

public interface Releasable {
	void release();
}
