package io.drasavia.ui.screens.mylist.comment

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.getFormatViewCount

// region Composables
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentAppBar(
    commentCount: Long?,
    onClose: () -> Unit,
    sortLabelRes: Int,
    onSortClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Formatted comment count, "-" when the count is unknown
    val formattedCount = remember(commentCount) {
        // Keyed on commentCount, so formatting reruns only when the count changes. Only null shows
        // "-"; a count of 0 is still passed to getFormatViewCount.
        commentCount?.let { getFormatViewCount(it) } ?: "-"
    }

    // Only the container color is overridden; every other app bar color keeps the Material 3
    // default.
    val topBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = DrasaviaTheme.colors.background,
    )

    CenterAlignedTopAppBar(
        title = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.comment),
                    style = DrasaviaTheme.typography.title,
                    color = DrasaviaTheme.colors.textPrimary
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The subtitle string must take one format argument, which receives the formatted
                // count or "-".
                Text(
                    text = stringResource(R.string.my_list_comment_subtitle, formattedCount),
                    style = DrasaviaTheme.typography.subtitle,
                    color = DrasaviaTheme.colors.textSecondary,
                )
            }
        },
        modifier = modifier.fillMaxWidth(),
        navigationIcon = {
            IconButton(onClick = onClose) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }
        },
        actions = {
            TextButton(
                onClick = onSortClick
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // sortLabelRes must be a valid string resource id, since stringResource throws
                    // on an unknown id.
                    Text(
                        text = stringResource(sortLabelRes),
                        style = DrasaviaTheme.typography.button,
                        color = DrasaviaTheme.colors.textPrimary
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The arrow has no description of its own, so the sort button is announced by
                    // its text label alone.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = DrasaviaTheme.colors.textSecondary,
                    )
                }
            }
        },
        colors = topBarColors,
    )
}
// endregion
