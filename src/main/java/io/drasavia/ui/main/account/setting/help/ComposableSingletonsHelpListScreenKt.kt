/*
 * Holds two composable lambdas for the help list screen, together with the private composables
 * they call. The first renders a centered, full-width text whose string and color come from
 * resources and whose style comes from OverScrollCallback for the current LocalDensity. The second
 * draws a one-dp divider in a resource color. Each lambda can be read within the module, but only
 * this object can reassign it.
 */
package io.drasavia.ui.main.account.setting.help

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.OverScrollCallback
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView

internal object `ComposableSingletons$HelpListScreenKt` {

    // Content of the outlined button on the help list screen
    internal var `lambda$90079799`: @Composable RowScope.() -> Unit = { rowTitleContent() }
        private set

    // Divider shown as a help list item
    internal var `lambda$-1122843979`: @Composable LazyItemScope.() -> Unit = { dividerContent() }
        private set

    @Composable
    private fun RowScope.rowTitleContent() {
        // wrapContentHeight followed by fillMaxWidth gives the text the row's full width while its
        // height follows the text. TextAlign.Center then centers the text within that width.
        commonTextView(
            text = stringResource(id = 2131952240),
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            color = colorResource(id = 2131099825),
            style = OverScrollCallback.Companion.from(LocalDensity.current).textStyle,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun LazyItemScope.dividerContent() {
        Divider(
            color = colorResource(id = 2131099840),
            thickness = 1.dp
        )
    }
}
