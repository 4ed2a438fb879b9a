/*
 * Lays out text tags in wrapped rows, capped at maxLines, by measuring each tag's pixel width and
 * regrouping the tags whenever the tag list or the measured container width changes. Widths come
 * from an android Paint sized to the style's font size, plus padding on both sides. The
 * composable's own width is captured after layout and fed back as an effect key. The computed rows
 * live in a state holder that the Column reads, and that holder starts empty.
 */
package io.drasavia.ui.screens.home.theme

import android.graphics.Typeface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * 将含有tag的UI，结构化成行列关系，多行排列tag列表的UI
 * 注：只有 tags 或容器宽度变化才会重新 layout
 */
@Composable
fun MultiLineTags(
    tags: ImmutableList<String>,
    modifier: Modifier = Modifier.fillMaxWidth(),
    style: TextStyle = DrasaviaTheme.typography.jpT11Regular,
    padding: Dp = 0.dp,
    spacing: Dp = 8.dp,
    maxLines: Int = 2,
) {
    val TAG_SPACING = spacing
    val density = LocalDensity.current
    val containerWidth = remember { mutableFloatStateOf(0f) } // 动态测量容器宽度
    // Converts the spacing to pixels so it can be compared with the measured widths; for example,
    // 8.dp at density 2.0 gives 16f.
    val TAG_SPACING_PX = with(density) { TAG_SPACING.toPx() }
    // 计算每个tag的预期宽度
    val tagWidths = remember(tags) {
        // Produces one width per tag, in the same order as tags, so indexes line up.
        tags.map { tag ->
            val paint = android.graphics.Paint().apply {
                // Converts the style's font size to pixels through the current density.
                textSize = with(density) { style.fontSize.toPx() }
                typeface = Typeface.DEFAULT // 注意：未考虑自定义字体
            }
            val textWidth = paint.measureText(tag).toFloat()
            val paddingPx = with(density) { padding.toPx() }
            // For example, a 40px text with 4.dp padding at density 2 (8px) gives 56px, matching
            // the horizontal padding each Text gets below.
            textWidth + paddingPx * 2 // 文本宽度 + 左右填充
        }
    }
    // 动态计算的行数据
    val multiLineTags = remember { mutableStateOf<List<List<String>>>(emptyList()) }
    // Keyed on the measured width, which is 0f until the first layout, so the effect reruns after
    // onGloballyPositioned reports a real width.
    LaunchedEffect(tags, containerWidth.floatValue) {
        layoutTagLines(tags, tagWidths, TAG_SPACING_PX, maxLines, containerWidth, multiLineTags)
    }
    Column(
        modifier = modifier
            .onGloballyPositioned {
                // Writing an equal float does not count as a state change, so only an actual width
                // change restarts the effect.
                containerWidth.value = it.size.width.toFloat()
            },
        verticalArrangement = Arrangement.spacedBy(TAG_SPACING / 2),
        horizontalAlignment = Alignment.Start
    ) {
        // 仅显示指定数量的行，默认2行
        multiLineTags.value.take(maxLines).forEach { rowTags ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(TAG_SPACING),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each tag is one line with an ellipsis, so an overlong tag is cut off rather than
                // wrapping inside its row.
                rowTags.forEach { tag ->
                    Text(
                        text = tag,
                        modifier = Modifier.padding(horizontal = padding, vertical = padding),
                        color = DrasaviaTheme.colors.tagText,
                        style = style,
                        softWrap = false,
                        maxLines = 1, // 单行显示
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
