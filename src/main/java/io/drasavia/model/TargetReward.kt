/*
 * Describes a reward as an item string with a count; isTicket defaults to true when omitted.
 */
package io.drasavia.model

data class TargetReward(
  var item: String,
  var count: Int,
  var isTicket: Boolean = true
)
