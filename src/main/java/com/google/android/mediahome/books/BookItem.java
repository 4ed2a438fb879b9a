/*
 * Models a book as a fixed set of required fields (title, author, action and cover URIs, id, type)
 * plus optional ones, and converts it to and from a playable MediaItem. toMediaItem puts title, id
 * and URIs on the media description and everything else into the extras Bundle from toBundle.
 * fromMediaItem goes the other way: parseMediaItem fills a BookItemBuilder, which is then built.
 * Optional values are wrapped with zzaz.fromNullable and are written or read only when present, so
 * a missing key stays unset across a round trip. ContinueReadingBookItem reuses parseMediaItem and
 * toBundle and adds its own extras on top.
 */
package com.google.android.mediahome.books;

import static com.google.android.mediahome.books.BooksContract.*;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaDescriptionCompat.Builder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.mediahome_books.zzaz;
import com.google.android.gms.internal.mediahome_books.zzbe;

import java.text.ParseException;
import java.util.Date;

/**
 * Data model representing a book item in a {@link RecommendationCluster}. It can be converted from
 * and to a {@link MediaItem}. See {@link BooksContract} for the keys of the accompanying extras.
 *
 * <p>Developers can set some extra attributes through the builder, e.g. a short title, for
 * additional information to be displayed in certain situations.
 *
 * @see ContinueReadingBookItem
 */
@ThirdPartyApi
public class BookItem {

    /**
     * Returns a {@link BookItem} instance constructed from a {@link MediaItem}. It converts the
     * attributes in {@link MediaItem} to member attributes. It will throw an
     * {@link IllegalArgumentException} if any of the necessary attributes are not found.
     */
    @NonNull
    public static BookItem fromMediaItem(@NonNull MediaItem mediaItem) {
        // The builder starts empty and is filled only by parseMediaItem, so any
        // IllegalArgumentException from the checks there is thrown before build is reached.
        BookItemBuilder builder = newBuilder();
        parseMediaItem(mediaItem, builder);
        return builder.build();
    }

    @NonNull
    private final String title;

    @NonNull
    private final String author;

    @NonNull
    private final Uri mediaActionUri;

    @NonNull
    private final Uri bookCoverUri;

    @NonNull
    private final String bookId;

    /**
     * Stored with putInt and read back with getInt, with no range check on either side.
     */
    private final int bookType;

    /**
     * Kept as display text, not a number, and copied into the extras unchanged.
     */
    @NonNull
    private final zzaz<String> price;

    @NonNull
    private final zzaz<Integer> pageCount;

    /** Original price before a discount is applied. */
    @NonNull
    private final zzaz<String> strikeThroughPrice;

    /**
     * Written as text through BooksUtils.getReleaseDateFormat and parsed back with the same format
     * in parseMediaItem, so both directions must keep using one format.
     */
    @NonNull private final zzaz<Date> releaseDate;

    @NonNull private final zzaz<String> shortTitle;

    @NonNull private final zzaz<String> shortDescription;

    @NonNull private final zzaz<String> narrator;

    @NonNull private final zzaz<String> seriesDisplayString;

    @NonNull private final zzaz<String> seriesUnit;

    @NonNull private final zzaz<String> seriesName;

    @NonNull private final zzaz<Integer> seriesVolumeNumber;

    /**
     * Exposes this object as a {@link MediaItem}. See {@link #fromMediaItem(MediaItem)} for the
     * reverse direction.
     */
    @NonNull
    public MediaItem toMediaItem() {
        // Title, id and both URIs go on the description itself rather than into the extras, which
        // is where parseMediaItem reads them back from.
        MediaDescriptionCompat description =
                new Builder()
                        .setTitle(title)
                        .setMediaId(bookId)
                        .setMediaUri(mediaActionUri)
                        .setIconUri(bookCoverUri)
                        .setExtras(toBundle())
                        .build();

        // parseMediaItem rejects any item that is not playable, so dropping this flag would break
        // fromMediaItem on this method's own output.
        return new MediaItem(description, MediaItem.FLAG_PLAYABLE);
    }

    @NonNull
    public final Bundle toBundle() {
        Bundle extras = new Bundle();

        // Author and book type are written unconditionally because parseMediaItem throws when
        // either key is missing.
        extras.putString(EXTRA_BOOK_ITEM_AUTHOR, this.author);
        extras.putInt(EXTRA_BOOK_ITEM_BOOK_TYPE, bookType);

        // Optional values are written only when present. For example, a book without a page count
        // yields a Bundle with no page-count key, and parsing it leaves pageCount unset rather
        // than 0.
        if (price.isPresent()) {
            extras.putString(EXTRA_BOOK_ITEM_PRICE, price.get());
        }

        if (pageCount.isPresent()) {
            extras.putInt(EXTRA_BOOK_ITEM_PAGE_COUNT, pageCount.get());
        }

        if (strikeThroughPrice.isPresent()) {
            extras.putString(EXTRA_BOOK_ITEM_STRIKE_THROUGH_PRICE, strikeThroughPrice.get());
        }

        if (releaseDate.isPresent()) {
            // Dates are formatted to a string instead of being stored as a number, which matches
            // the string parse in parseMediaItem.
            extras.putString(
                    EXTRA_BOOK_ITEM_RELEASE_DATE, BooksUtils.getReleaseDateFormat().format(releaseDate.get()));
        }

        if (shortTitle.isPresent()) {
            extras.putString(EXTRA_BOOK_ITEM_SHORT_TITLE, shortTitle.get());
        }

        if (shortDescription.isPresent()) {
            extras.putString(EXTRA_BOOK_ITEM_SHORT_DESCRIPTION, shortDescription.get());
        }

        if (narrator.isPresent()) {
            extras.putString(BooksContract.EXTRA_BOOK_ITEM_PAGE_NARRATOR, narrator.get());
        }

        if (seriesDisplayString.isPresent()) {
            extras.putString(BooksContract.EXTRA_BOOK_ITEM_SERIES_DISPLAY_STRING,
                    seriesDisplayString.get());
        }

        if (seriesUnit.isPresent()) {
            extras.putString(BooksContract.EXTRA_BOOK_ITEM_SERIES_UNIT,
                    seriesUnit.get());
        }

        if (seriesName.isPresent()) {
            extras.putString(BooksContract.EXTRA_BOOK_ITEM_SERIES_NAME,
                    seriesName.get());
        }

        if (seriesVolumeNumber.isPresent()) {
            extras.putInt(BooksContract.EXTRA_BOOK_SERIES_VOLUME_NUMBER,
                    seriesVolumeNumber.get());
        }
        return extras;
    }

    public BookItem(
            @NonNull String title,
            @NonNull String author,
            @NonNull Uri mediaActionUri,
            @NonNull Uri bookCoverUri,
            @NonNull String bookId,
            int bookType,
            @Nullable String price,
            @Nullable Integer pageCount,
            @Nullable String strikeThroughPrice,
            @Nullable Date releaseDate,
            @Nullable String shortTitle,
            @Nullable String shortDescription,
            @Nullable String narrator,
            @Nullable String seriesDisplayString,
            @Nullable String seriesUnit,
            @Nullable String seriesName,
            @Nullable Integer seriesVolumeNumber) {

        // The constructor performs no checks; required arguments are stored as given.
        this.title = title;
        this.author = author;
        this.mediaActionUri = mediaActionUri;
        this.bookCoverUri = bookCoverUri;
        this.bookId = bookId;
        this.bookType = bookType;
        // Each nullable argument is wrapped with zzaz.fromNullable. ContinueReadingBookItem copies
        // a BookItem by unwrapping these again with orNull.
        this.price = zzaz.fromNullable(price);
        this.pageCount = zzaz.fromNullable(pageCount);
        this.strikeThroughPrice = zzaz.fromNullable(strikeThroughPrice);
        this.releaseDate = zzaz.fromNullable(releaseDate);
        this.shortTitle = zzaz.fromNullable(shortTitle);
        this.shortDescription = zzaz.fromNullable(shortDescription);
        this.narrator = zzaz.fromNullable(narrator);
        this.seriesDisplayString = zzaz.fromNullable(seriesDisplayString);
        this.seriesUnit = zzaz.fromNullable(seriesUnit);
        this.seriesName = zzaz.fromNullable(seriesName);
        this.seriesVolumeNumber = zzaz.fromNullable(seriesVolumeNumber);
    }

    public static BookItemBuilder newBuilder() {
        return new BookItemBuilder();
    }

    @NonNull
    public String getAuthor() {
        return author;
    }

    @NonNull
    public Uri getBookCoverUri() {
        return bookCoverUri;
    }

    @NonNull
    public String getBookId() {
        return bookId;
    }

    /** Returns the type of the book. */
    public int getBookType() {
        return bookType;
    }

    @NonNull
    public Uri getMediaActionUri() {
        return mediaActionUri;
    }

    /**
     * These getters return the stored wrapper objects themselves, not unwrapped values.
     */
    public zzaz<String> getNarrator() {
        return narrator;
    }

    public zzaz<Integer> getPageCount() {
        return pageCount;
    }

    public zzaz<String> getPrice() {
        return price;
    }

    public zzaz<Date> getReleaseDate() {
        return releaseDate;
    }

    public zzaz<String> getSeriesDisplayString() {
        return seriesDisplayString;
    }

    public zzaz<String> getSeriesName() {
        return seriesName;
    }

    public zzaz<String> getSeriesUnit() {
        return seriesUnit;
    }

    public zzaz<Integer> getSeriesVolumeNumber() {
        return seriesVolumeNumber;
    }

    public zzaz<String> getShortDescription() {
        return shortDescription;
    }

    public zzaz<String> getShortTitle() {
        return shortTitle;
    }

    public zzaz<String> getStrikeThroughPrice() {
        return strikeThroughPrice;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    /**
     * Writes into a builder supplied by the caller and does not build it. This lets
     * ContinueReadingBookItem pass its own builder, add further fields, and then build.
     */
    public static void parseMediaItem(MediaItem sourceMediaItem, BookItemBuilder builder) {
        // The playable check runs first, so a browsable cluster item fails here before its
        // description is read.
        if (!sourceMediaItem.isPlayable()) {
            throw new IllegalArgumentException("MediaItem must be playable.");
        }
        CharSequence title = sourceMediaItem.getDescription().getTitle();
        // The title goes through zzbe.checkNotNull before toString is called on it.
        zzbe.checkNotNull(title);
        builder.setTitle(title.toString());

        String bookId = sourceMediaItem.getDescription().getMediaId();
        zzbe.checkNotNull(bookId);
        // The media and icon URIs are passed to the builder without any check in this method.
        builder.setBookId(bookId)
                .setMediaActionUri(sourceMediaItem.getDescription().getMediaUri())
                .setBookCoverUri(sourceMediaItem.getDescription().getIconUri());

        Bundle extras = sourceMediaItem.getDescription().getExtras();

        // The following properties are required.
        if (extras == null) {
            // With no extras at all, both required extras are missing, so the item is rejected.
            throw new IllegalArgumentException("Author and BookType are not set in the item.");
        }

        // The containsKey check is needed because getInt returns 0 for a missing key, which would
        // look like a real type of 0. The type is checked before the author, so an item missing
        // both reports only BookType.
        if (!extras.containsKey(EXTRA_BOOK_ITEM_BOOK_TYPE)) {
            throw new IllegalArgumentException("BookType is not set in the item.");
        }
        builder.setBookType(extras.getInt(EXTRA_BOOK_ITEM_BOOK_TYPE));

        if (!extras.containsKey(EXTRA_BOOK_ITEM_AUTHOR)) {
            throw new IllegalArgumentException("Author is not set in the item.");
        }
        // Only the key's presence is checked here, not the value stored under it.
        builder.setAuthor(extras.getString(EXTRA_BOOK_ITEM_AUTHOR));

        // The following are optional
        if (extras.containsKey(EXTRA_BOOK_ITEM_PRICE)) {
            builder.setPrice(extras.getString(EXTRA_BOOK_ITEM_PRICE));
        }

        // As with the book type, containsKey keeps an absent page count from being read as 0.
        if (extras.containsKey(EXTRA_BOOK_ITEM_PAGE_COUNT)) {
            builder.setPageCount(extras.getInt(EXTRA_BOOK_ITEM_PAGE_COUNT));
        }

        if (extras.containsKey(EXTRA_BOOK_ITEM_STRIKE_THROUGH_PRICE)) {
            builder.setStrikeThroughPrice(extras.getString(EXTRA_BOOK_ITEM_STRIKE_THROUGH_PRICE));
        }

        // The release date uses getString plus isEmpty instead of containsKey, so an empty string
        // counts as absent. A ParseException is swallowed and leaves the date unset instead of
        // rejecting the whole item.
        String timeString = extras.getString(EXTRA_BOOK_ITEM_RELEASE_DATE);
        if (!TextUtils.isEmpty(timeString)) {
            try {
                Date date = BooksUtils.getReleaseDateFormat().parse(timeString);
                builder.setReleaseDate(date);
            } catch (ParseException e) {
                // Ignored.
            }
        }

        if (extras.containsKey(EXTRA_BOOK_ITEM_SHORT_TITLE)) {
            builder.setShortTitle(extras.getString(EXTRA_BOOK_ITEM_SHORT_TITLE));
        }

        if (extras.containsKey(EXTRA_BOOK_ITEM_SHORT_DESCRIPTION)) {
            builder.setShortDescription(extras.getString(EXTRA_BOOK_ITEM_SHORT_DESCRIPTION));
        }

        if (extras.containsKey(EXTRA_BOOK_ITEM_PAGE_NARRATOR)) {
            builder.setNarrator(extras.getString(EXTRA_BOOK_ITEM_PAGE_NARRATOR));
        }

        if (extras.containsKey(EXTRA_BOOK_ITEM_SERIES_DISPLAY_STRING)) {
            builder.setSeriesDisplayString(extras.getString(EXTRA_BOOK_ITEM_SERIES_DISPLAY_STRING));
        }

        if (extras.containsKey(EXTRA_BOOK_ITEM_SERIES_UNIT)) {
            builder.setSeriesUnit(extras.getString(EXTRA_BOOK_ITEM_SERIES_UNIT));
        }

        if (extras.containsKey(EXTRA_BOOK_ITEM_SERIES_NAME)) {
            builder.setSeriesName(extras.getString(EXTRA_BOOK_ITEM_SERIES_NAME));
        }

        // This is the last optional field. The method returns without building, and the caller
        // finishes the builder.
        if (extras.containsKey(EXTRA_BOOK_SERIES_VOLUME_NUMBER)) {
            builder.setSeriesVolumeNumber(extras.getInt(EXTRA_BOOK_SERIES_VOLUME_NUMBER));
        }

    }

}
