/*
 * Holds a comment's report state together with its content type and list position.
 */
package io.drasavia.ui.comment.list

data class ReportData(
    val reported: Boolean,
    val contentType: String?,
    val commentId: String,
    val position: Int
)
