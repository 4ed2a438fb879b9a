package com.google.android.mediahome.books;

import static com.google.android.mediahome.books.BooksContract.EXTRA_BOOK_ITEM_LAST_ENGAGEMENT_TIME;
import static com.google.android.mediahome.books.BooksContract.EXTRA_BOOK_ITEM_PROGRESS;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaDescriptionCompat.Builder;

import androidx.annotation.NonNull;

/**
 * Data model representing a book item in a {@link ContinueReadingCluster}. It can be converted
 * from and to a {@link MediaItem} using {@link #fromMediaItem(MediaItem)} and {@link
 * #toMediaItem()} respectively.
 *
 * <p>In addition to the {@link BookItem} attributes it carries the reading progress and the last
 * engagement time.
 */
@ThirdPartyApi
public final class ContinueReadingBookItem extends BookItem {

    // The last parameter is unused; it only gives this constructor its own signature.
    public ContinueReadingBookItem(
            BookItem bookItem, int progress, long lastEngagementTimeMillis,
            ContinueReadingBookItemAccess unused) {
        this(bookItem, progress, lastEngagementTimeMillis);
    }

    /**
     * Returns a {@link ContinueReadingBookItem} instance constructed from a {@link MediaItem} . It
     * converts the attributes in {@link MediaItem} to member attributes. It will throw an {@link
     * IllegalArgumentException} if any of the necessary attributes are not found.
     */
    @NonNull
    public static ContinueReadingBookItem fromMediaItem(@NonNull MediaItem mediaItem) {
        // The base BookItem fields are parsed first, with the same checks as
        // BookItem.fromMediaItem, and then the two continue-reading extras are required on top of
        // them.
        ContinueReadingBookItemBuilder builder = newBuilder();

        parseMediaItem(mediaItem, builder);
        Bundle extras = mediaItem.getDescription().getExtras();

        // This branch is not reached in practice, because parseMediaItem already throws when the
        // extras are null. It keeps the read below free of null.
        if (extras == null) {
            throw new IllegalArgumentException(
                    "Progress and LastEngagementTimeMillis are not set in the item.");
        }

        if (!extras.containsKey(EXTRA_BOOK_ITEM_PROGRESS)) {
            throw new IllegalArgumentException("Progress is not set in the item.");
        }
        // Presence is checked first because getInt returns 0 for a missing key, and that would
        // look like real progress.
        builder.setProgress(extras.getInt(EXTRA_BOOK_ITEM_PROGRESS));

        if (!extras.containsKey(EXTRA_BOOK_ITEM_LAST_ENGAGEMENT_TIME)) {
            throw new IllegalArgumentException("LastEngagementTimeMillis is not set in the item.");
        }

        // Presence is checked first because getLong returns 0 for a missing key, and that would
        // look like a real timestamp.
        builder.setLastEngagementTimeMillis(extras.getLong(EXTRA_BOOK_ITEM_LAST_ENGAGEMENT_TIME));

        return builder.build();
    }

    private final long lastEngagementTimeMillis;

    private final int progress;

    /**
     * Copies every base field through the getters, unwrapping each optional with orNull so that an
     * absent value stays absent in the copy.
     */
    private ContinueReadingBookItem(
            BookItem bookItem, int progress, long lastEngagementTimeMillis) {
        super(
                bookItem.getTitle(),
                bookItem.getAuthor(),
                bookItem.getMediaActionUri(),
                bookItem.getBookCoverUri(),
                bookItem.getBookId(),
                bookItem.getBookType(),
                bookItem.getPrice().orNull(),
                bookItem.getPageCount().orNull(),
                bookItem.getStrikeThroughPrice().orNull(),
                bookItem.getReleaseDate().orNull(),
                bookItem.getShortTitle().orNull(),
                bookItem.getShortDescription().orNull(),
                bookItem.getNarrator().orNull(),
                bookItem.getSeriesDisplayString().orNull(),
                bookItem.getSeriesUnit().orNull(),
                bookItem.getSeriesName().orNull(),
                bookItem.getSeriesVolumeNumber().orNull());
        this.progress = progress;
        this.lastEngagementTimeMillis = lastEngagementTimeMillis;
    }

    public static ContinueReadingBookItemBuilder newBuilder() {
        return new ContinueReadingBookItemBuilder();
    }

    public long getLastEngagementTimeMillis() {
        return lastEngagementTimeMillis;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    @NonNull
    public MediaItem toMediaItem() {
        // The base extras from toBundle() are extended with progress and engagement time, which
        // are exactly the keys fromMediaItem requires.
        Bundle extras = toBundle();

        extras.putInt(EXTRA_BOOK_ITEM_PROGRESS, progress);
        extras.putLong(EXTRA_BOOK_ITEM_LAST_ENGAGEMENT_TIME, lastEngagementTimeMillis);

        MediaDescriptionCompat description =
                new Builder()
                        .setTitle(getTitle())
                        .setMediaId(getBookId())
                        .setMediaUri(getMediaActionUri())
                        .setIconUri(getBookCoverUri())
                        .setExtras(extras)
                        .build();

        return new MediaItem(description, MediaItem.FLAG_PLAYABLE);
    }

}
