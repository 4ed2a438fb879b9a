/*
 * Lays out an account row: an avatar beside a column with the nickname and, when given, a one-line
 * secondary text. The whole row is clickable through clickWithoutRipple. A preview renders it with
 * a long nickname and a null avatar URL.
 */
package io.drasavia.ui.community.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.ui.common.compose.AuthorAvatar
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.clickWithoutRipple

/**
 * avatarPadding is passed as the avatar's height and avatarSize as its width. Leaving
 * avatarPadding at its default gives equal sides, e.g. 24.dp by 24.dp.
 */
@Composable
fun AccountInfo(
    avatarSize: Dp,
    textStyle: TextStyle,
    spacing: Dp,
    nickname: String,
    avatarUrl: String?,
    maxLines: Int,
    modifier: Modifier = Modifier,
    avatarPadding: Dp = avatarSize,
    textColor: Color = DrasaviaTheme.colors.textPrimary,
    subText: String? = null,
    onClick: () -> Unit = {}
) {
    // The caller's modifier is extended, not replaced. spacing sets the gap between the avatar and
    // the text column, and onClick defaults to a no-op.
    Row(
        modifier = modifier.clickWithoutRipple(onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        AuthorAvatar(
            width = avatarSize,
            imageUrl = avatarUrl,
            height = avatarPadding
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The nickname is cut with an ellipsis once it exceeds maxLines.
            Text(
                text = nickname,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = textStyle,
                color = textColor
            )

            // Skipped when subText is null, so no line is reserved. Otherwise it is capped at one
            // line.
            if (subText != null) Text(
                text = subText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = DrasaviaTheme.colors.textSecondary,
                style = DrasaviaTheme.typography.jpT11Regular
            )
        }
    }
}

@Preview
@Composable
internal fun AccountInfoPreview() {
    DrasaviaTheme(false) {
        // The long nickname with maxLines = 1 shows the ellipsis, and avatarUrl = null shows the
        // avatar with no image URL.
        AccountInfo(
            avatarSize = 24.dp,
            textStyle = DrasaviaTheme.typography.jpT12Bold,
            spacing = 8.dp,
            nickname = "affsdf sêgsg êwegwös dfgwe gwegw egw gewg wegwegwe",
            avatarUrl = null,
            maxLines = 1,
            subText = "3asda2"
        )
    }
}
