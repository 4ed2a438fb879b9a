package io.drasavia.ui.comic

import java.util.Locale

/**
 * Where a banner of the title page is shown. The server sends the area in lowercase
 * ("content_page_popup", ...); an unknown or missing area gives null.
 */
enum class Area {
    CONTENT_PAGE_BANNER_TEXT,
    CONTENT_PAGE_POPUP,
    CONTENT_PAGE_POPUP_FROM_CONTENT_VIEWER;

    companion object {
        /**
         * Both sides are lowercased in Locale.ROOT so the device language cannot change the match;
         * a null area matches no entry.
         */
        fun getArea(area: String?): Area? =
            entries.firstOrNull { it.name.lowercase(Locale.ROOT) == area?.lowercase(Locale.ROOT) }
    }
}
