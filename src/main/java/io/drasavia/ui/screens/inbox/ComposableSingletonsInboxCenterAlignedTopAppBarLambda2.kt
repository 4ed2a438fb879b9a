package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource

// Label of the navigation button.
@JvmField
internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(2131952134),
        color = io.ktor.util.pipeline.h_2.q(currentComposer).b,
        style = io.ktor.util.pipeline.h_2.s(currentComposer).g
    )
}
