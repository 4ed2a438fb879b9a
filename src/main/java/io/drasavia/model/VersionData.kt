package io.drasavia.model

import io.drasavia.model.item.VersionItem

/**
 * Holds the single VersionItem carried in VersionModel's data field.
 */
data class VersionData(
    var version: VersionItem
)
