package io.drasavia.ui.screens.popup.tutorial

/**
 * One tutorial popup: the id its "seen" flag is kept under (ContentPreference.visibleTutorialPopup),
 * its pages in order, and whether it shows a close button.
 */
data class TutorialPopupModel(
    val id: String,
    val pages: List<TutorialPage>?,
    val enableCloseButton: Boolean
)

/** One page of a tutorial popup: drawable resource id, title and body text. */
data class TutorialPage(
    val image: Int,
    val title: String,
    val text: String
)
