package com.google.android.mediahome.books;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Defines extras/constants that are used by Mediahome Recommendation Provider.
 */
@ThirdPartyApi
public final class BooksContract {

    /** An optional shorter title of the book. */
    public static final String EXTRA_BOOK_ITEM_SHORT_TITLE =
            "mediahome_book_item_short_title";

    /** An optional short description of the book. */
    public static final String EXTRA_BOOK_ITEM_SHORT_DESCRIPTION =
            "mediahome_book_item_short_description";

    // The following are string keys for optional book information.
    public static final String EXTRA_BOOK_ITEM_PRICE = "mediahome_book_item_price";

    public static final String EXTRA_BOOK_ITEM_PAGE_COUNT = "mediahome_book_item_page_count";

    /** Suggested original price before discount. */
    public static final String EXTRA_BOOK_ITEM_STRIKE_THROUGH_PRICE =
            "mediahome_book_item_strike_through_price";

    /** Date of initial release. */
    public static final String EXTRA_BOOK_ITEM_RELEASE_DATE =
            "mediahome_book_item_release_date";

    /** The author of the book. */
    public static final String EXTRA_BOOK_ITEM_AUTHOR =
            "mediahome_book_item_author";

    /** The type of the book. */
    public static final String EXTRA_BOOK_ITEM_BOOK_TYPE =
            "mediahome_book_item_boot_type";

    /** The narrator of the book. */
    public static final String EXTRA_BOOK_ITEM_PAGE_NARRATOR =
            "mediahome_book_item_page_narrator";

    /** A human readable description about the series of which the book is part of. */
    public static final String EXTRA_BOOK_ITEM_SERIES_DISPLAY_STRING =
            "mediahome_book_item_series_display_string";

    /** The unit of the series. */
    public static final String EXTRA_BOOK_ITEM_SERIES_UNIT =
            "mediahome_book_item_series_unit";

    /** The name of the series of books. */
    public static final String EXTRA_BOOK_ITEM_SERIES_NAME =
            "mediahome_book_item_series_name";

    /** The book's volume number in the series. */
    public static final String EXTRA_BOOK_SERIES_VOLUME_NUMBER =
            "mediahome_book_series_volume_number";

    /** The reading progress of a continue reading book item. */
    public static final String EXTRA_BOOK_ITEM_PROGRESS =
            "mediahome_book_item_progress";

    /** The last engagement time, in milliseconds, of a continue reading book item. */
    public static final String EXTRA_BOOK_ITEM_LAST_ENGAGEMENT_TIME =
            "mediahome_book_item_last_engagement_time";

    /** Boolean root hint that requests the recommendation root. */
    public static final String EXTRA_BOOKS_DISCOVERY_CONTENT =
            "mediahome_recommendation_hints";

    /** Boolean root hint that requests the resumed root. */
    public static final String EXTRA_BOOKS_RESUMED_CONTENT =
            "mediahome_resumed_hints";

    /** Returns true if {@code packageName} is allowed to browse books. */
    public static boolean isPackageAllowed(@NonNull String packageName) {
        // Browsing is granted to this single exact package name and to nothing else.
        return packageName.equals("com.google.android.apps.mediahome.launcher");
    }

    /**
     * Returns true only when the hints exist and carry the discovery flag set to true. Null hints
     * or a missing key give false.
     */
    public static boolean hasRecommendationRootHints(@Nullable Bundle rootHints) {
        return rootHints != null && rootHints.getBoolean(EXTRA_BOOKS_DISCOVERY_CONTENT, false);
    }

    /**
     * Returns true only when the hints exist and carry the resumed flag set to true. Null hints or
     * a missing key give false.
     */
    public static boolean hasResumedRootHints(@Nullable Bundle rootHints) {
        return rootHints != null && rootHints.getBoolean(EXTRA_BOOKS_RESUMED_CONTENT, false);
    }

    /** Not instantiable. */
    private BooksContract() {}
}
