/*
 * Two fixed composable lambdas render CommonTextInputView: a multi-line description with numeric
 * argument 200 and a single-line title with 30, each passing an empty second callback.
 */
package io.drasavia.ui.screens.mylist.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasavia.R

internal object ComposableSingletons {
    val descriptionInput: @Composable () -> Unit = {
        CommonTextInputView(
            stringResource(R.string.description),
            {},
            stringResource(R.string.save_description),
            200,
            singleLine = false
        )
    }

    /**
     * The 30 appears twice, in the hint text and as the numeric argument, so both must change
     * together.
     */
    val titleInput: @Composable () -> Unit = {
        CommonTextInputView(
            stringResource(R.string.title),
            {},
            stringResource(R.string.max_length_format, 30),
            30,
            singleLine = true
        )
    }
}
