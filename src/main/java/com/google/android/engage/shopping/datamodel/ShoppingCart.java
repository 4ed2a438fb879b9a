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

/** Represents a shopping cart cluster. */
@KeepForSdk
public final class ShoppingCart extends zzf {
  /**
   * Holds every cart field in one object built from the builder's shared content builder; each
   * getter below reads from it.
   */
  private final zzj cartDetails;

  /** Builder for the {@link ShoppingCart} class. */
  @KeepForSdk
  public static final class Builder {
    /**
     * All setters write into this one content builder, so repeated add calls build up their lists
     * and repeated set calls keep the value of the last call.
     */
    private final zzh baseBuilder = new zzh();

    /** Adds a {@link DisplayTimeWindow} for the shopping cart. */
    @NonNull
    public Builder addDisplayTimeWindow(@NonNull DisplayTimeWindow displayTimeWindow) {
      baseBuilder.zzd(displayTimeWindow);
      return this;
    }

    /** Adds all {@link DisplayTimeWindow}s for the shopping cart. */
    @NonNull
    public Builder addAllDisplayTimeWindow(@NonNull List<DisplayTimeWindow> displayTimeWindows) {
      baseBuilder.zzc(displayTimeWindows);
      return this;
    }

    /** Adds a shopping cart item label (product name). */
    @NonNull
    public Builder addItemLabel(@NonNull String itemLabel) {
      baseBuilder.zze(itemLabel);
      return this;
    }

    /** Adds shopping cart item labels (product names). */
    @NonNull
    public Builder addItemLabels(@NonNull List<String> itemLabels) {
      baseBuilder.zzf(itemLabels);
      return this;
    }

    /** Adds a poster {@link Image} for the shopping cart. */
    @NonNull
    public Builder addPosterImage(@NonNull Image posterImage) {
      baseBuilder.zzg(posterImage);
      return this;
    }

    /** Adds all poster {@link Image}s for the shopping cart. */
    @NonNull
    public Builder addPosterImages(@NonNull List<Image> posterImages) {
      baseBuilder.zzh(posterImages);
      return this;
    }

    /** Builds the {@link ShoppingCart} instance. */
    @NonNull
    public ShoppingCart build() {
      // The null second argument only picks this constructor; the constructor never reads it.
      return new ShoppingCart(this, null);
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

    /** Total number of items in the cart. */
    @NonNull
    public Builder setNumberOfItems(int numberOfItems) {
      baseBuilder.zzl(numberOfItems);
      return this;
    }

    /** Time of the last user interaction with the cart, in milliseconds. */
    @NonNull
    public Builder setLastUserInteractionTimestampMillis(
        long lastUserInteractionTimestampMillis) {
      baseBuilder.zzk(lastUserInteractionTimestampMillis);
      return this;
    }

    /** Title of the shopping cart. */
    @NonNull
    public Builder setTitle(@NonNull String title) {
      baseBuilder.zzm(title);
      return this;
    }

    /**
     * Lets the enclosing class read the builder's state during construction without the builder
     * showing it through its public setters.
     */
    public static zzh contentBuilder(Builder builder) {
      return builder.baseBuilder;
    }
  }

  /** Gets the optional title of the shopping cart. */
  @NonNull
  public Optional<String> getTitle() {
    return cartDetails.zzf();
  }

  /** Gets the total number of items in the cart. */
  public int getNumberOfItems() {
    return cartDetails.zza();
  }

  /** Gets the list of shopping cart item labels (product names). */
  @NonNull
  public List<String> getItemLabels() {
    return cartDetails.zzh();
  }

  /** Gets the list of poster {@link Image}s for the shopping cart. */
  @NonNull
  public List<Image> getPosterImages() {
    return cartDetails.zzi();
  }

  /** Gets the list of display time windows for the shopping cart. */
  @NonNull
  public List<DisplayTimeWindow> getDisplayTimeWindows() {
    return cartDetails.zzg();
  }

  /** Gets the optional call to action text for the shopping cart button. */
  @NonNull
  public Optional<String> getActionText() {
    return cartDetails.zzd();
  }

  /** Link for actionText. */
  @NonNull
  public Uri getActionLinkUri() {
    return cartDetails.zzb();
  }

  /** Gets the optional time of the last user interaction with the cart, in milliseconds. */
  @NonNull
  public Optional<Long> getLastUserInteractionTimestampMillis() {
    return cartDetails.zze();
  }

  /**
   * Adds the cart details as a nested bundle under key "A" on top of the bundle the superclass
   * builds, so anything reading this bundle must use the same key.
   */
  @NonNull
  @Override
  public final Bundle zza() {
    // The superclass writes its own fields first; the cart fields are added alongside them rather
    // than in their place.
    Bundle bundle = super.zza();
    bundle.putBundle("A", cartDetails.zzc());
    return bundle;
  }

  // The second argument only serves as a marker type and is not used.
  public ShoppingCart(Builder builder, zza unused) {
    // The value 4 is passed to the superclass to set this cluster apart from the other types that
    // share zzf; ShoppingReorderCluster passes 10.
    super(4);
    // The details are built once, here. Builder calls made after build() do not change this
    // instance unless zzn hands back shared state.
    this.cartDetails = Builder.contentBuilder(builder).zzn();
  }
}
