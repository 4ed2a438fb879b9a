package com.google.android.mediahome.books;

import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaDescriptionCompat.Builder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.mediahome_books.zzaz;

/**
 * Data model for a simple Mediahome cluster. Clusters can be cast from and to a {@link MediaItem}
 * using {@link #fromMediaItem(MediaItem)} and {@link #toMediaItem()} respectively.
 */
@ThirdPartyApi
public class RecommendationCluster {

  /**
   * Returns a {@link RecommendationCluster} instance constructed from a {@link MediaItem}. It
   * converts the attributes in {@link MediaItem} to member attributes. It will throw an {@link
   * IllegalArgumentException} if any of the necessary attributes are not found.
   */
  @NonNull
  public static RecommendationCluster fromMediaItem(@NonNull MediaItem mediaItem) {
    RecommendationClusterBuilder builder = newBuilder();

    parseMediaItem(builder, mediaItem);
    return builder.build();
  }

  @NonNull
  private final String clusterId;

  @NonNull
  private final zzaz<String> subtitle;

  @NonNull
  private final String title;

  public RecommendationCluster(
          @NonNull String title, @Nullable String subtitle, @NonNull String clusterId) {
    this.title = title;
    this.subtitle = zzaz.fromNullable(subtitle);
    this.clusterId = clusterId;
  }

  @NonNull
  public static RecommendationClusterBuilder newBuilder() {
    return new RecommendationClusterBuilder();
  }

  @NonNull
  public String getClusterId() {
    return clusterId;
  }

  public zzaz<String> getSubtitle() {
    return subtitle;
  }

  @NonNull
  public String getTitle() {
    return title;
  }

  /**
   * Throws IllegalArgumentException when the item is not browsable or when its title or media id
   * is null or empty. An empty subtitle is treated the same as no subtitle.
   */
  public static void parseMediaItem(RecommendationClusterBuilder builder, MediaItem mediaItem) {
    if (!mediaItem.isBrowsable()) {
      throw new IllegalArgumentException("MediaItem must be browsable.");
    }

    CharSequence title = mediaItem.getDescription().getTitle();
    if (TextUtils.isEmpty(title)) {
      throw new IllegalArgumentException("Title cannot be empty on RecommendationCluster.");
    }
    builder.setTitle(title.toString());

    // The id is read from the MediaItem itself, which toMediaItem fills from the description's
    // media id.
    String clusterId = mediaItem.getMediaId();
    if (TextUtils.isEmpty(clusterId)) {
      throw new IllegalArgumentException("MediaId cannot be empty on RecommendationCluster.");
    }
    builder.setClusterId(clusterId);

    CharSequence subtitle = mediaItem.getDescription().getSubtitle();
    // Only a non-empty subtitle is set, so the empty string is never stored and reads back as
    // absent.
    if (!TextUtils.isEmpty(subtitle)) {
      builder.setSubtitle(subtitle.toString());
    }
  }

  @NonNull
  public MediaItem toMediaItem() {
    MediaDescriptionCompat description =
            new Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle.orNull())
                    .setMediaId(clusterId)
                    .build();

    // Clusters are browsable, so that they pass the flag check in parseMediaItem on the way back.
    return new MediaItem(description, MediaItem.FLAG_BROWSABLE);
  }

}
