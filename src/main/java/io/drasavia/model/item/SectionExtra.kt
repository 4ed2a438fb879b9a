package io.drasavia.model.item

/** A banner shown above a genre section's chips: its image, where a tap leads, and its click keyword. */
data class SectionExtra(
    val imgUrl: String? = null,
    val targetUrl: String? = null,
    val nclickKeyword: String = ""
)

/** The days a genre section is updated on, shown above its chips. */
data class UpdateSchedule(
    val updateDays: List<String>? = null,
    val nclickKeyword: String = ""
)
