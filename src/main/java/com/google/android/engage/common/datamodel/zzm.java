/*
 * Immutable snapshot of a zzk builder, with accessors and a Bundle form. The constructor freezes
 * the builder's two Guava list builders into ImmutableLists, so the same zzk can be given more
 * items and built again, giving a larger, separate zzm.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class zzm {
    private final AccountProfile zzb;
    private final List zzc;
    private final boolean zza;
    private final ImmutableList zzd;

    public zzm(zzk builder, zzl tag) {
        this.zzc = zzk.zzi(builder).build();
        this.zza = zzk.zzj(builder);
        this.zzb = zzk.zza(builder);
        this.zzd = zzk.zzh(builder).build();
    }

    /**
     * The flag is written under "A" every time, while "B", "C" and "D" appear only for a non-null
     * profile or non-empty lists, with entity and window bundles kept in list order. For example,
     * no profile, two entities and no windows gives only keys A and C, with C holding two bundles.
     */
    public final Bundle zza() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("A", this.zza);
        AccountProfile accountProfile = this.zzb;
        if (accountProfile != null) {
            bundle.putBundle("B", accountProfile.zza());
        }
        List list = this.zzc;
        if (!list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((Entity) it.next()).toBundle());
            }
            bundle.putParcelableArrayList("C", arrayList);
        }
        if (!this.zzd.isEmpty()) {
            ArrayList arrayList2 = new ArrayList();
            int size = this.zzd.size();
            for (int i = 0; i < size; i++) {
                arrayList2.add(((DisplayTimeWindow) this.zzd.get(i)).zza());
            }
            bundle.putParcelableArrayList("D", arrayList2);
        }
        return bundle;
    }

    public final Optional zzb() {
        return Optional.fromNullable(this.zzb);
    }

    public final ImmutableList zzc() {
        return this.zzd;
    }

    public final List zzd() {
        return this.zzc;
    }

    public final boolean zze() {
        return this.zza;
    }
}
