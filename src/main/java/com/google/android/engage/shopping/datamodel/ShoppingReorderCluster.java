package com.google.android.engage.shopping.datamodel;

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

/** Represents a reorder cluster. */
@KeepForSdk
public final class ShoppingReorderCluster extends zzf {
  /**
   * Holds every cluster field in one object built from the builder's shared content builder; each
   * getter below reads from it.
   */
  private final zzj clusterDetails;

  /** Builder for the {@link ShoppingReorderCluster} class. */
  @KeepForSdk
  public static final class Builder {
    /**
     * All setters write into this content builder; add calls build up lists and set calls keep the
     * value of the last call.
     */
    private final zzh baseBuilder = new zzh();

    /** Adds a {@link DisplayTimeWindow} for the cluster. */
    @NonNull
    public Builder addDisplayTimeWindow(@NonNull DisplayTimeWindow displayTimeWindow) {
      baseBuilder.zzd(displayTimeWindow);
      return this;
    }

    /** Adds all {@link DisplayTimeWindow}s for the cluster. */
    @NonNull
    public Builder addAllDisplayTimeWindow(@NonNull List<DisplayTimeWindow> displayTimeWindows) {
      baseBuilder.zzc(displayTimeWindows);
      return this;
    }

    /** Adds a cluster item label (product name). */
    @NonNull
    public Builder addItemLabel(@NonNull String itemLabel) {
      baseBuilder.zze(itemLabel);
      return this;
    }

    /** Adds cluster item labels (product names). */
    @NonNull
    public Builder addItemLabels(@NonNull List<String> itemLabels) {
      baseBuilder.zzf(itemLabels);
      return this;
    }

    /** Adds a poster {@link Image} for the cluster. */
    @NonNull
    public Builder addPosterImage(@NonNull Image posterImage) {
      baseBuilder.zzg(posterImage);
      return this;
    }

    /** Adds all poster {@link Image}s for the cluster. */
    @NonNull
    public Builder addPosterImages(@NonNull List<Image> posterImages) {
      baseBuilder.zzh(posterImages);
      return this;
    }

    /** Builds the {@link ShoppingReorderCluster} instance. */
    @NonNull
    public ShoppingReorderCluster build() {
      // The null second argument only picks this constructor and is never read.
      return new ShoppingReorderCluster(this, null);
    }

    /** Call to action text. */
    @NonNull
    public Builder setActionText(@NonNull String actionText) {
      baseBuilder.zzj(actionText);
      return this;
    }

    /** Link for actionText. */
    @NonNull
    public Builder setActionLinkUri(@NonNull Uri actionLinkUri) {
      baseBuilder.zzi(actionLinkUri);
      return this;
    }

    /** Total number of items in the cluster. */
    @NonNull
    public Builder setNumberOfItems(int numberOfItems) {
      baseBuilder.zzl(numberOfItems);
      return this;
    }

    /** Title of the cluster. */
    @NonNull
    public Builder setTitle(@NonNull String title) {
      baseBuilder.zzm(title);
      return this;
    }

    /**
     * Gives the enclosing class access to the builder's collected state during construction.
     */
    public static zzh contentBuilder(Builder builder) {
      return builder.baseBuilder;
    }
  }

  /** Gets the optional title of the cluster. */
  @NonNull
  public Optional<String> getTitle() {
    return clusterDetails.zzf();
  }

  /** Gets the total number of items in the cluster. */
  public int getNumberOfItems() {
    return clusterDetails.zza();
  }

  /** Gets the list of cluster item labels (product names). */
  @NonNull
  public List<String> getItemLabels() {
    return clusterDetails.zzh();
  }

  /** Gets the list of poster {@link Image}s for the cluster. */
  @NonNull
  public List<Image> getPosterImages() {
    return clusterDetails.zzi();
  }

  /** Gets the list of display time windows for the cluster. */
  @NonNull
  public List<DisplayTimeWindow> getDisplayTimeWindows() {
    return clusterDetails.zzg();
  }

  /** Gets the optional call to action text for the cluster button. */
  @NonNull
  public Optional<String> getActionText() {
    return clusterDetails.zzd();
  }

  /** Link for actionText. */
  @NonNull
  public Uri getActionLinkUri() {
    return clusterDetails.zzb();
  }

  /**
   * Nests the cluster details under key "A" inside the superclass bundle, the same key
   * ShoppingCart uses.
   */
  @NonNull
  @Override
  public final Bundle zza() {
    Bundle bundle = super.zza();
    bundle.putBundle("A", clusterDetails.zzc());
    return bundle;
  }

  // The second argument only serves as a marker type and is not used.
  public ShoppingReorderCluster(Builder builder, zze unused) {
    // The value 10 sets this cluster apart from other zzf subtypes; ShoppingCart passes 4.
    super(10);
    // Built once at construction, so later builder calls do not show up in this instance unless
    // zzn hands back shared state.
    this.clusterDetails = Builder.contentBuilder(builder).zzn();
  }
}
