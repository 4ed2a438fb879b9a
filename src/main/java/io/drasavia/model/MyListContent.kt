/*
 * Holds one list entry as an immutable value, with nested image, thumbnail, author, genre and
 * rental-config objects; any nullable field may be null.
 */
package io.drasavia.model

/**
 * As a data class, equals, hashCode and copy use all twenty constructor properties.
 */
data class MyListContent(
    val type: String,
    val id: Int,
    val name: String,
    val description: String,
    val searchKeyword: String,
    val keyVisual: MyListImage?,
    val thumbnails: List<MyListThumbnail>?,
    val authors: List<MyListAuthor>?,
    val themeColor: String?,
    val genres: List<MyListGenre>?,
    val original: Boolean,
    val exclusive: Boolean,
    val totalViews: Int,
    val mature: Boolean,
    val chapterThumbnailAspect: Double?,
    val commentEnabled: Boolean?,
    val adsEnabled: Boolean?,
    val adsRentalEnabled: Boolean?,
    val restrictedAge: Int?,
    val rentalConfig: MyListRentalConfig?
)
