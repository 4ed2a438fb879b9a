/*
 * Defines a semantics lambda object that sets no properties on its receiver.
 */
package io.drasavia.ui.player.video

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object ProgressDurationSemantics :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
