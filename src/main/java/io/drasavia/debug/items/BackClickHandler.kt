/*
 * Wraps small button and top-bar composables behind a single click-callback parameter, so callers
 * pass only a handler. Most bodies forward the callback to a shared content lambda or to a
 * screen-specific top-bar function defined elsewhere, and none of them keeps state of its own.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.drasavia.ui.common.compose.CommonTopBarStringRes
import io.drasavia.ui.main.account.coinhistory.scaffoldContent
import io.drasavia.ui.main.account.setting.image_quality.imageQualityScreenTopBar
import io.drasavia.ui.main.account.setting.viewer.renderTopBar
import io.drasavia.ui.readlater.ReadLaterComposables

@Composable
fun ConfirmDialogConfirmButton(onClick: () -> Unit) {
    // Wraps onClick in a new lambda instead of passing it directly as the two buttons below do;
    // either way the same callback is invoked on click.
    TextButton(
        onClick = { onClick() },
        content = DebugItemAccountManagerComposables.confirmDialogFirstButtonContent,
    )
}

@Composable
fun BackClickHandler(onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        content = DebugItemAccountManagerComposables.confirmDialogSecondButtonContent,
    )
}

@Composable
fun AddUserDialogButton(onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        content = DebugItemAccountManagerComposables.addUserDialogButtonContent,
    )
}

@Composable
fun CommentHistoryTopBar(onBackClick: () -> Unit) {
    Column {
        // The title comes from a string resource id and the back action is forwarded unchanged;
        // the divider below spans the full width at 1 dp in a resource color.
        CommonTopBarStringRes(2131951870, onBackClick = onBackClick)
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(2131099841),
        )
    }
}

@Composable
fun CoinHistoryScaffoldContent(onClick: () -> Unit) {
    // Delegates directly; what the callback is used for is decided by scaffoldContent.
    scaffoldContent(onClick)
}

@Composable
fun ImageQualitySettingTopBar(onClick: () -> Unit) {
    imageQualityScreenTopBar(onClick)
}

@Composable
fun ViewerSettingTopBar(onClick: () -> Unit) {
    renderTopBar(onClick)
}

@Composable
fun LaterReadHeaderIconButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        content = ReadLaterComposables.headerIconContent,
    )
}
