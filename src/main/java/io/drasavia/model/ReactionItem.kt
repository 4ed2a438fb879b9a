/*
 * Two mutable flags that record whether an item is liked and whether it is reported.
 */
package io.drasavia.model

data class ReactionItem(

	var liked: Boolean,

	var reported: Boolean

)
