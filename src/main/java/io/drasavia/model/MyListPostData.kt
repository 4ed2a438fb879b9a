/*
 * Ties a list id to a share image URL and its SnsData.
 */
package io.drasavia.model

data class MyListPostData(
    val listId: Int,
    val shareImageUrl: String,
    val sns: SnsData,
)
