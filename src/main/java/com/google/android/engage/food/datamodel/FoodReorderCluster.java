/*
 * Public value type whose nested Builder forwards every setter and adder to one zzh, and whose
 * build() hands that Builder to the constructor. The constructor passes 5 to the zzf superclass
 * and gets a zzj from the zzh through zzn(). Every getter then reads from that zzj, and zza nests
 * the zzj's Bundle under key "A" of the superclass Bundle.
 */
package com.google.android.engage.food.datamodel;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.engage.common.datamodel.Image;
import com.google.android.engage.common.datamodel.zzf;
import com.google.android.engage.common.datamodel.zzh;
import com.google.android.engage.common.datamodel.zzj;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

import java.util.List;

@KeepForSdk
public final class FoodReorderCluster extends zzf {
    private final zzj zza;

    /**
     * This runs again on each build() call, each time calling zzn() on the same zzh.
     */
    public FoodReorderCluster(Builder builder, zzd tag) {
        super(5);
        this.zza = Builder.zza(builder).zzn();
    }

    @NonNull
    public Optional<String> getActionText() {
        return this.zza.zzd();
    }

    @NonNull
    public Optional<String> getTitle() {
        return this.zza.zzf();
    }

    @Override
    @NonNull
    public final Bundle zza() {
        // The superclass Bundle is built first so this class adds only key "A"; putBundle would
        // replace any entry already stored under "A".
        Bundle bundle = super.zza();
        bundle.putBundle("A", this.zza.zzc());
        return bundle;
    }

    @NonNull
    public Uri getActionLinkUri() {
        return this.zza.zzb();
    }

    @NonNull
    public List<DisplayTimeWindow> getDisplayTimeWindows() {
        return this.zza.zzg();
    }

    @NonNull
    public List<String> getItemLabels() {
        return this.zza.zzh();
    }

    /**
     * Returns whatever int zzj.zza gives, with no default or range check of its own.
     */
    public int getNumberOfItems() {
        return this.zza.zza();
    }

    @NonNull
    public List<Image> getPosterImages() {
        return this.zza.zzi();
    }

    /**
     * Holds no state beyond the zzh; each method forwards its argument unchanged and returns this
     * for chaining.
     */
    @KeepForSdk
    public static final class Builder {
        private final zzh zza = new zzh();

        @NonNull
        public Builder addAllDisplayTimeWindow(@NonNull List<DisplayTimeWindow> timeWindows) {
            this.zza.zzc(timeWindows);
            return this;
        }

        @NonNull
        public Builder addDisplayTimeWindow(@NonNull DisplayTimeWindow timeWindow) {
            this.zza.zzd(timeWindow);
            return this;
        }

        @NonNull
        public Builder addItemLabel(@NonNull String itemLabel) {
            this.zza.zze(itemLabel);
            return this;
        }

        @NonNull
        public Builder addItemLabels(@NonNull List<String> itemLabels) {
            this.zza.zzf(itemLabels);
            return this;
        }

        @NonNull
        public Builder addPosterImage(@NonNull Image image) {
            this.zza.zzg(image);
            return this;
        }

        @NonNull
        public Builder addPosterImages(@NonNull List<Image> posterImages) {
            this.zza.zzh(posterImages);
            return this;
        }

        @NonNull
        public FoodReorderCluster build() {
            return new FoodReorderCluster(this, null);
        }

        @NonNull
        public Builder setActionLinkUri(@NonNull Uri actionLinkUri) {
            this.zza.zzi(actionLinkUri);
            return this;
        }

        @NonNull
        public Builder setActionText(@NonNull String actionText) {
            this.zza.zzj(actionText);
            return this;
        }

        @NonNull
        public Builder setNumberOfItems(int numberOfItems) {
            this.zza.zzl(numberOfItems);
            return this;
        }

        @NonNull
        public Builder setTitle(@NonNull String title) {
            this.zza.zzm(title);
            return this;
        }

        public static zzh zza(Builder builder) {
            return builder.zza;
        }
    }
}
