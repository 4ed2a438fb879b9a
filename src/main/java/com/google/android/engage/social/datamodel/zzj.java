/*
 * Turns a zzh into a fixed snapshot: the constructor builds the zzh's time windows into an
 * ImmutableList and its zzs into a zzu, and zzb writes everything into a Bundle under keys A, B
 * and C.
 */
package com.google.android.engage.social.datamodel;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.engage.common.datamodel.zzu;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

final class zzj {
    private final zzu content;
    private final Uri uri;
    private final List timeWindows;

    public zzj(zzh builder, zzi unused) {
        this.content = zzh.zzb(builder).zzd();
        this.uri = zzh.zza(builder);

        // build() copies the builder's current contents, so later calls on the zzh do not change
        // this list.
        this.timeWindows = zzh.zzi(builder).build();
    }

    public final Bundle zzb() {
        Bundle bundle = new Bundle();
        Uri uri = this.uri;
        // A null Uri leaves key A out of the Bundle instead of storing null.
        if (uri != null) {
            bundle.putParcelable("A", uri);
        }

        bundle.putBundle("B", this.content.zza());
        List timeWindows = this.timeWindows;
        // Key C is written only when at least one window exists, so a Bundle without C means no
        // windows.
        if (!timeWindows.isEmpty()) {
            ArrayList array = new ArrayList();
            for (DisplayTimeWindow window : (List<DisplayTimeWindow>) timeWindows) {
                array.add(window.zza());
            }
            bundle.putParcelableArrayList("C", array);
        }

        return bundle;
    }

    public final Optional zzc() {
        return this.content.zzb();
    }

    public final Uri zza() {
        return this.uri;
    }

    public final List zzd() {
        return this.timeWindows;
    }

    public final List zze() {
        return this.content.zzc();
    }
}
