/*
 * Declares a releasable interface with four methods: it looks up a zzsh$zzc by int index, runs
 * zzEp with no arguments, and accepts either a zzbf or a zzsf$zza.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.internal.zzsf$zza;
import com.google.android.gms.internal.zzsh$zzc;

interface zzp$zzf extends Releasable
{
	public abstract zzsh$zzc zzjN(int index);
	public abstract void zzEp();
	public abstract void zza(zzbf savedData);
	public abstract void zzb(zzsf$zza savedInfo);
}
