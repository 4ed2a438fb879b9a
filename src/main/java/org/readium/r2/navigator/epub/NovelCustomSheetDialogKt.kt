@file:JvmName("NovelCustomSheetDialogKt")

package org.readium.r2.navigator.epub

import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.toLocator

// A link without a fragment points to the start of its resource
internal fun Link.onLinkSelected(): Locator {
    var locator = this.toLocator()
    if (locator.locations.fragments.isEmpty()) {
        locator = locator.copyWithLocations(progression = 0.0)
    }
    return locator
}
