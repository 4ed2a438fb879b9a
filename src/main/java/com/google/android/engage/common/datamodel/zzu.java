/*
 * Immutable title-and-images value built from a zzs, with a Bundle form and accessors.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class zzu {
    private final List zzb;
    private final String zza;

    public zzu(zzs builder, zzt tag) {
        this.zza = zzs.zzf(builder);
        this.zzb = zzs.zze(builder).build();
    }

    /**
     * Key "A" is skipped for a null or empty title and "B" for an empty image list, so a zzs with
     * nothing set yields an empty Bundle.
     */
    public final Bundle zza() {
        Bundle bundle = new Bundle();
        String str = this.zza;
        if (!TextUtils.isEmpty(str)) {
            bundle.putString("A", str);
        }
        List list = this.zzb;
        if (!list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((Image) it.next()).zza());
            }
            bundle.putParcelableArrayList("B", arrayList);
        }
        return bundle;
    }

    /**
     * Both null and "" map to absent, the same test zza uses for key "A"; a title of "Menu" gives
     * Optional.of("Menu").
     */
    public final Optional zzb() {
        String str = this.zza;
        return !TextUtils.isEmpty(str) ? Optional.of(str) : Optional.absent();
    }

    public final List zzc() {
        return this.zzb;
    }
}
