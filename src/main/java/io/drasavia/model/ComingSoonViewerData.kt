/*
 * Holds page info together with a single coming-soon item for the viewer.
 */
package io.drasavia.model

data class ComingSoonViewerData(
    var page: PageItem,
    var comingSoon: ComingSoonItem
)
