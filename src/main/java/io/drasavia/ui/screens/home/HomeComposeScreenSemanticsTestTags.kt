/*
 * Sets testTagsAsResourceId on a semantics receiver, so Compose test tags show up as resource ids
 * to UI Automator.
 */
package io.drasavia.ui.screens.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

private object HomeComposeScreenSemanticsTestTags : (SemanticsPropertyReceiver) -> Unit {
override fun invoke(it: SemanticsPropertyReceiver) {
it.testTagsAsResourceId = true
}
}
