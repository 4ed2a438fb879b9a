package com.google.android.engage.social.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.Image;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Interaction of a social post: a count, an optional label and visuals.
 */
@KeepForSdk
public final class Interaction {

  /** A builder class for {@link Interaction}. */
  @KeepForSdk
  public static final class Builder {

    private String count;

    private String label;

    private final ImmutableList.Builder<Image> visualsBuilder = ImmutableList.builder();

    /**
     * Boxed so that an unset value stays null and can be told apart from an explicit 0.
     */
    private Long countValue;

    /** Constructor for {@link Builder}. */
    public Builder() {}

    /** Sets the interaction count. */
    @NonNull
    public Builder setCount(@NonNull String count) {
      this.count = count;
      return this;
    }

    /** Sets the interaction label. */
    @NonNull
    public Builder setLabel(@NonNull String label) {
      this.label = label;
      return this;
    }

    /** Adds an {@link Image}. */
    @NonNull
    public Builder addVisual(@NonNull Image visual) {
      visualsBuilder.add(visual);
      return this;
    }

    /** Adds a list of {@link Image}. */
    @NonNull
    public Builder addVisuals(@NonNull List<Image> visualsList) {
      visualsBuilder.addAll(visualsList);
      return this;
    }

    /** Sets the interaction countValue. */
    @NonNull
    public Builder setCountValue(long countValue) {
      this.countValue = countValue;
      return this;
    }

    /** Builds a {@link Interaction} from the fields set on the builder. */
    @NonNull
    public Interaction build() {
      return new Interaction(this);
    }
  }

  private final String count;

  private final String label;

  private final ImmutableList<Image> visuals;
  private final Long countValue;

  private Interaction(Builder builder) {
    this.count = builder.count;
    this.label = builder.label;
    this.visuals = builder.visualsBuilder.build();
    this.countValue = builder.countValue;
  }

  /** Returns the interaction count. */
  @NonNull
  public String getCount() {
    return this.count;
  }

  /** Returns the interaction label. */
  @NonNull
  public Optional<String> getLabel() {
    // A null label and an empty label both read as absent, matching toBundle, which writes no "B"
    // entry for either.
    return TextUtils.isEmpty(this.label) ? Optional.absent() : Optional.of(this.label);
  }

  /** Returns the list of {@link Image}. */
  @NonNull
  public List<Image> getVisuals() {
    return this.visuals;
  }

  /** Returns the interaction countValue, or null if it was never set. */
  @Nullable
  public Long getCountValue() {
    return this.countValue;
  }

  /**
   * Unset or empty fields are left out rather than written as empty values, so a reader sees them
   * as missing keys. The keys are single letters, and a reader must use the same ones.
   */
  @NonNull
  public final Bundle toBundle() {
    Bundle data = new Bundle();
    if (!TextUtils.isEmpty(count)) {
      data.putString("A", count);
    }
    if (!TextUtils.isEmpty(label)) {
      data.putString("B", label);
    }
    if (!visuals.isEmpty()) {
      ArrayList<Bundle> visualsBundleList = new ArrayList<Bundle>();
      // Each image becomes its own Bundle through zza, kept in insertion order.
      for (Image image : visuals) {
        visualsBundleList.add(image.zza());
      }
      data.putParcelableArrayList("C", visualsBundleList);
    }
    // A countValue explicitly set to 0 is still written; only an unset one is skipped.
    if (countValue != null) {
      data.putLong("D", countValue);
    }
    return data;
  }
}
