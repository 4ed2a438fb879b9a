/*
 * Holds one list's owner, display fields, contents, timestamps and total view, like and comment
 * counts.
 */
package io.drasavia.model

data class MyListData(
    val id: Int,// mylist id
    val user: MyListUser,
    val title: String,
    val description: String,
    val thumbnailUrl: String,
    val layout: String,
    val bgColor: String,
    val contents: List<MyListContent>,
    val totalViews: Int,
    val totalLikes: Int,
    val totalComments: Int,
    val createdAt: String,
    val updatedAt: String,
)
