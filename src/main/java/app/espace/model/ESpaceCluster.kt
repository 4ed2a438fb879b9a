/*
 * Immutable data holder pairing a title with an untyped list of contents.
 */
package app.espace.model

data class ESpaceCluster(
    val title: String,
    val contents: List<Any>
)
