/*
 * Data holder whose base and weight default to 0 and reduction to a default ReductionItem.
 */
package io.drasavia.model

data class TopBannerRotationItem(
    var base : Int = 0,
    var weight : Int = 0,
    var reduction : ReductionItem = ReductionItem()
)
