// Stand-in for the Google Media Home books SDK (com.google.android.mediahome.books): only what the app calls; items become plain MediaItems.
package com.google.android.mediahome.books;

import android.os.Bundle;

/**
 * No Media Home host exists here: every caller package is allowed, and root hints are recognised by
 * the stand-in's own boolean keys below.
 */
public final class BooksContract {
    private static final String HINT_RECOMMENDATION = "com.google.android.mediahome.books.RECOMMENDATION";
    private static final String HINT_RESUMED = "com.google.android.mediahome.books.RESUMED";

    private BooksContract() {
    }

    public static boolean isPackageAllowed(String packageName) {
        return packageName != null && !packageName.isEmpty();
    }

    public static boolean hasRecommendationRootHints(Bundle rootHints) {
        return rootHints != null && rootHints.getBoolean(HINT_RECOMMENDATION, false);
    }

    public static boolean hasResumedRootHints(Bundle rootHints) {
        return rootHints != null && rootHints.getBoolean(HINT_RESUMED, false);
    }
}
