package io.drasavia.ui.screens.home.model

/**
 * The card kinds of a home section (SectionItem.elementUiType), spelled as the server sends them.
 * The order is fixed: the home list adapter uses the ordinal as its view type (menu 6, bottom 12).
 */
enum class ElementType {
    /**
     * The ordinals are view types, so inserting or reordering entries shifts every later one.
     */
    none,
    content_basic,
    content_big,
    genre_basic,
    banner_image,
    banner_list,
    home_menu,
    banner_top,
    banner_swipe,
    banner_list_content_big,
    keyword,
    recommend_catalog,
    bottom_sns,
}
