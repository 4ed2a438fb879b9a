package io.drasavia.model

import java.util.Date

/**
 * The three flags are required; only the notice timestamp may be null.
 */
data class Unchecked(
    var gettableGift: Boolean,
    var gettableMessage: Boolean,
    var gettableMission: Boolean,
    var latestNoticePublishedAt: Date?
)
