/*
 * Declares a releasable interface with three callbacks: one takes a zzbf, one an error string, and
 * one a long with a string.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Releasable;

interface zzp$zze extends Releasable
{
	abstract void zza(zzbf data);

	abstract void zzfi(String error);

	abstract void zzf(long eventTimestamp, String userInfo);
}
