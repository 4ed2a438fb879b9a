// Stand-in for Readium 2 (r2-navigator), which the registry does not serve: the text a
// table-of-contents entry shows.
package org.readium.r2.navigator.extensions

import org.readium.r2.shared.publication.Link

/** The entry's title, or its href when it has none. */
val Link.outlineTitle: String
    get() = title ?: href
