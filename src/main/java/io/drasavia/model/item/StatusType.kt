/*
 * Pairs each status id string with a style, a label string and an optional drawable; completed and
 * none have a null drawable.
 */
package io.drasavia.model.item

import io.drasavia.R

enum class StatusType(
    val id: String,
    val styleResId: Int,
    val labelResId: Int,
    val drawableId: Int?
) {
    started("started", R.style.statusStarted, R.string.status_started, R.drawable.ic_progress_started),
    updated("updated", R.style.statusUpdated, R.string.status_updated, R.drawable.ic_progress_updated),
    completed("completed", R.style.statusCompleted, R.string.status_completed, null),
    /**
     * Backticks let the modifier keyword suspend be used as the constant name.
     */
    `suspend`("suspend", R.style.statusSuspend, R.string.status_suspend, R.drawable.ic_progress_suspend),
    none("", R.style.statusNone, R.string.status_none, null)
}
