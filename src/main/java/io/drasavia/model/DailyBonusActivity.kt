/*
 * Immutable display data: an image with its size, plus caption and description, each with emphasis
 * text.
 */
package io.drasavia.model

data class DailyBonusActivity(
	val imageUrl: String,
	val imageWidth: Int,
	val imageHeight: Int,
	val caption: String,
	val captionEmphasis: String,
	val description: String,
	val descriptionEmphasis: String
)
