/*
 * Wraps a single nullable enable flag for the review popup.
 */
package io.drasavia.model

data class ReviewPopup(var enable: Boolean?)
