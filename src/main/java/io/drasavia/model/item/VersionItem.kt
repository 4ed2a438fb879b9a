/*
 * Holds the latest version details; updateRequired stays a raw String, so UpdateRequired.valueOf
 * throws on any unmatched text.
 */
package io.drasavia.model.item

data class VersionItem(
    var latestSemanticVersion: String,
    var latestVersionId: String,
    var updateRequired: String,
    var underReview: Boolean
)
