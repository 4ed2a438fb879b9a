/*
 * Stores a link's title, hostname and optional image, set through a builder and copied into final
 * fields by the private constructor. build() performs no checks, so getTitle and getHostname
 * return null if their setters were never called; only the image getter wraps its value in an
 * Optional. toBundle writes each value only when it is present, nesting the image's own bundle.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

/** Preview metadata about associated item's action link. */
@KeepForSdk
public final class LinkPreview {
  /** Builder for {@link LinkPreview}. */
  @KeepForSdk
  public static final class Builder {
    private String title;
    private String hostname;
    private Image image;

    @NonNull
    public LinkPreview build() {
      return new LinkPreview(this);
    }

    @NonNull
    public Builder setHostname(@NonNull String value) {
      this.hostname = value;
      return this;
    }

    @NonNull
    public Builder setImage(@NonNull Image value) {
      this.image = value;
      return this;
    }

    @NonNull
    public Builder setTitle(@NonNull String value) {
      this.title = value;
      return this;
    }
  }

  private final String title;
  private final String hostname;
  private final Image image;

  @NonNull
  public String getHostname() {
    return this.hostname;
  }

  @NonNull
  public String getTitle() {
    return this.title;
  }

  @NonNull
  public Optional<Image> getImage() {
    return Optional.fromNullable(this.image);
  }

  private LinkPreview(@NonNull Builder builder) {
    this.title = builder.title;
    this.hostname = builder.hostname;
    this.image = builder.image;
  }

  /** Writes the preview to a bundle, skipping empty values. */
  @NonNull
  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    // Empty strings are skipped just like null, so a title set to "" on the builder is left out of
    // the bundle while getTitle still returns "".
    if (!TextUtils.isEmpty(this.title)) {
      bundle.putString("A", this.title);
    }
    if (!TextUtils.isEmpty(this.hostname)) {
      bundle.putString("B", this.hostname);
    }
    if (this.image != null) {
      // The image is serialized through its own toBundle and nested under one key rather than
      // merged into this bundle.
      bundle.putBundle("C", this.image.toBundle());
    }
    return bundle;
  }
}
