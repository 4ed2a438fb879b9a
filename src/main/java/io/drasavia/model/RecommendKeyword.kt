/*
 * Wraps a keyword list that may be null, so readers must check for null before iterating.
 */
package io.drasavia.model

data class RecommendKeyword(

	var keywords: List<String>?
)
