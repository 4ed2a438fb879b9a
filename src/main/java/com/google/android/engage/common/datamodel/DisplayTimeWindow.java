/*
 * Holds an optional start and end time in milliseconds, collected through a mutable builder and
 * copied once into final fields by the private constructor. Each getter wraps its value in an
 * Optional that is absent when the matching setter was never called. toBundle writes only the
 * values that are set, so a reader of the bundle must treat a missing key as unset.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

/** An optional start and end timestamp, both in milliseconds. */
@KeepForSdk
public final class DisplayTimeWindow {
  /** Builder for {@link DisplayTimeWindow}. */
  @KeepForSdk
  public static final class Builder {
    /**
     * Boxed so that null means the setter was never called; a stored value of zero still counts as
     * set and is written to the bundle.
     */
    private Long startTimestampMillis;
    private Long endTimestampMillis;

    @NonNull
    public DisplayTimeWindow build() {
      return new DisplayTimeWindow(this);
    }

    @NonNull
    public Builder setStartTimestampMillis(long value) {
      this.startTimestampMillis = value;
      return this;
    }

    @NonNull
    public Builder setEndTimestampMillis(long value) {
      this.endTimestampMillis = value;
      return this;
    }
  }

  private final Long startTimestampMillis;
  private final Long endTimestampMillis;

  @NonNull
  public Optional<Long> getStartTimestampMillis() {
    return Optional.fromNullable(startTimestampMillis);
  }

  @NonNull
  public Optional<Long> getEndTimestampMillis() {
    return Optional.fromNullable(endTimestampMillis);
  }

  private DisplayTimeWindow(@NonNull Builder builder) {
    this.startTimestampMillis = builder.startTimestampMillis;
    this.endTimestampMillis = builder.endTimestampMillis;
  }

  /** Writes the timestamps that are set to a bundle. */
  @NonNull
  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (this.startTimestampMillis != null) {
      bundle.putLong("A", this.startTimestampMillis);
    }
    if (this.endTimestampMillis != null) {
      bundle.putLong("B", this.endTimestampMillis);
    }
    return bundle;
  }
}
