package v7

/**
 * The chapter offered by the home "continue reading" snackbar (the app's own class, named where
 * the shrinker put it). HomeContinueSnackbar fills it; CustomSnackbar and BookShelfSnackbar show it.
 */
data class ContinueItem(
    val thumbnailUrl: String?,
    val name: String,
    val subtitle: String,
    val rightBracket: String,
    val textBefore: String,
    val textAfter: String,
    val isMagazine: Boolean,
    val contentType: String,
    val contentId: Int,
    val chapterId: Int
)
