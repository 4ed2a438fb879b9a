package io.drasavia.model.item

/**
 * The key visual of a title: the wide header image of its title page. Only its url is read; a
 * title without one has no key visual at all (null).
 */
data class KeyVisualItem(
    var url: String?
)
