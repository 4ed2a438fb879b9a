/*
 * Collects the fields shared by entities, namely an image section holding the headline and images,
 * plus subtitle, image URI, link URL and alternate text, through a builder, then fixes them in the
 * constructor. Link URL and alternate text are exposed as Optionals that treat null and empty
 * strings alike as absent, while subtitle and image URI are returned as stored and may be null.
 * toBundle always nests the image section and skips the other values when they are null or empty.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

import java.util.List;

/** Metadata shared by entities. */
final class EngagementEntityCommonMetadata {
  /** Builder for {@link EngagementEntityCommonMetadata}. */
  @KeepForSdk
  public static final class Builder {
    /**
     * setItems, setImage and setHeadline all pass their values into this section builder rather
     * than into separate fields, and the constructor builds the ImageSection from it.
     */
    private final ImageSectionBuilder metadata = new ImageSectionBuilder();

    private String subtitle;
    private Uri imageUri;
    private String linkUrl;
    private String alternateText;

    public final Builder setItems(List<Image> value) {
      this.metadata.addImages(value);
      return this;
    }

    public final Builder setImage(Image value) {
      this.metadata.addImage(value);
      return this;
    }

    public final Builder setHeadline(String value) {
      this.metadata.setTitle(value);
      return this;
    }

    public final Builder setSubtitle(String value) {
      this.subtitle = value;
      return this;
    }

    public final Builder setImageUri(Uri value) {
      this.imageUri = value;
      return this;
    }

    public final Builder setLinkUrl(String value) {
      this.linkUrl = value;
      return this;
    }

    public final Builder setAlternateText(String value) {
      this.alternateText = value;
      return this;
    }
  }

  private final ImageSection metadata;

  private final String subtitle;
  private final Uri imageUri;

  private final String linkUrl;
  private final String alternateText;

  public EngagementEntityCommonMetadata(Builder builder) {
    this.metadata = new ImageSection(builder.metadata);
    this.subtitle = builder.subtitle;
    this.imageUri = builder.imageUri;
    this.alternateText = builder.alternateText;
    this.linkUrl = builder.linkUrl;
  }

  /** Gets the title of the image section. */
  public final Optional<String> getPrimaryOptional() {
    return this.metadata.getTitle();
  }

  public final Optional<String> getLinkUrlOptional() {
    // TextUtils.isEmpty is true for both null and "", so a link URL set to "" reads as absent just
    // like one never set.
    if (TextUtils.isEmpty(this.linkUrl)) {
      return Optional.absent();
    }
    return Optional.of(this.linkUrl);
  }

  public final Optional<String> getAlternateTextOptional() {
    if (TextUtils.isEmpty(this.alternateText)) {
      return Optional.absent();
    }
    return Optional.of(this.alternateText);
  }

  /**
   * Returns null when no URI was set; unlike the link URL and alternate text it is not wrapped in
   * an Optional.
   */
  public final Uri getImageUri() {
    return this.imageUri;
  }

  @Nullable
  public final String getSubtitle() {
    return this.subtitle;
  }

  public final List<Image> getItems() {
    return this.metadata.getImages();
  }

  /** Writes the metadata to a bundle, skipping empty values. */
  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    // The image section is nested unconditionally, even when no headline or images were set, so
    // key "A" is always present while the other keys may be missing.
    bundle.putBundle("A", this.metadata.toBundle());
    if (!TextUtils.isEmpty(this.subtitle)) {
      bundle.putString("B", this.subtitle);
    }
    if (this.imageUri != null) {
      bundle.putParcelable("C", this.imageUri);
    }
    if (!TextUtils.isEmpty(this.alternateText)) {
      bundle.putString("D", this.alternateText);
    }
    if (!TextUtils.isEmpty(this.linkUrl)) {
      bundle.putString("E", this.linkUrl);
    }
    return bundle;
  }
}
