/*
 * Lays out up to three work thumbnails in a row inside a rounded, colored panel that keeps a
 * 600:408 aspect ratio. Tile widths come from per-pattern weights spread over a 680-unit reference
 * row. One scale factor then maps that reference row onto the measured panel, so every tile, gap
 * and offset grows or shrinks together. MyListEditLayout does the sizing and positioning,
 * MyListLayoutThumbnail draws each tile with an optional badge sized by scaledDp, and toScaledDp
 * turns reference units into dp.
 */
package io.drasavia.ui.screens.mylist.edit

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import io.drasavia.ui.compose.theme.DrasaviaTheme
import coil3.compose.AsyncImage
import io.drasavia.R

/**
 * Reference design units: before scaling, the tile row spans 680 wide and the panel 408 tall, and
 * a tile's height is its width divided by THUMBNAIL_ASPECT_RATIO.
 */
private const val REFERENCE_WIDTH = 680f
private const val REFERENCE_HEIGHT = 408f
private const val THUMBNAIL_ASPECT_RATIO = 0.7027972f
private const val LAYOUT_ASPECT_WIDTH = 600f
private const val LAYOUT_ASPECT_HEIGHT = 408f
/**
 * About 1.4706; the outer panel always keeps this width-to-height ratio.
 */
private const val LAYOUT_ASPECT_RATIO = LAYOUT_ASPECT_WIDTH / LAYOUT_ASPECT_HEIGHT
/**
 * Badge size and padding at scale 1; after scaling they are clamped to the min and max values
 * below.
 */
private val ORIGINAL_BADGE_BASE_SIZE = 14.dp
private val ORIGINAL_BADGE_MIN_SIZE = 12.dp
private val ORIGINAL_BADGE_MAX_SIZE = 48.dp
private val ORIGINAL_BADGE_BASE_PADDING = 2.dp
private val ORIGINAL_BADGE_MIN_PADDING = 2.dp
private val ORIGINAL_BADGE_MAX_PADDING = 6.dp
/**
 * Inset on each side of the panel, which also reduces the width the tile row may use.
 */
private val LAYOUT_HORIZONTAL_PADDING = 16.dp

/**
 * Lists each pattern's tiles from left to right as a 1-based position in items and a width weight.
 * PATTERN3 puts item 1 in the middle, and patterns 2 and 3 give item 1 the 1.3 weight.
 */
private val layoutSpecs = mapOf(
    MyListLayoutPattern.PATTERN1 to listOf(
        TileSpec(1, 1f),
        TileSpec(2, 1f),
        TileSpec(3, 1f)
    ),
    MyListLayoutPattern.PATTERN2 to listOf(
        TileSpec(1, 1.3f),
        TileSpec(2, 1f),
        TileSpec(3, 1f)
    ),
    MyListLayoutPattern.PATTERN3 to listOf(
        TileSpec(2, 1f),
        TileSpec(1, 1.3f),
        TileSpec(3, 1f)
    )
)

/**
 * A null entry, or items shorter than a tile's index, leaves that tile as an empty placeholder,
 * and a pattern with no specs renders an empty panel. padding is used as the panel's corner
 * radius.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun MyListEditLayout(
    pattern: MyListLayoutPattern,
    items: List<SelectedWork?>,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    padding: Dp = 16.dp,
) {
    val density = LocalDensity.current
    val tiles = layoutSpecs[pattern].orEmpty()

    // Index 1 reads items[0]; thumbnailWorks follows the order of tiles, not the order of items.
    val thumbnailWorks = List(tiles.size) { index ->
        items.getOrNull((tiles[index].index - 1).coerceAtLeast(0))
    }

    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth().then(modifier),
        contentAlignment = Alignment.BottomCenter,
    ) {
        val availableWidthDp = maxWidth
        val availableHeightDp = maxHeight

        // An unbounded width falls back to the reference width as px. An unbounded height stays
        // infinite, so only the width then limits the panel.
        val availableWidthPx = if (availableWidthDp != Dp.Infinity) {
            with(density) { availableWidthDp.toPx() }
        } else {
            LAYOUT_ASPECT_WIDTH
        }
        val availableHeightPx = if (availableHeightDp != Dp.Infinity) {
            with(density) { availableHeightDp.toPx() }
        } else {
            Float.POSITIVE_INFINITY
        }

        // 幅/高さの制約から最大サイズを決める（高さが上限に達する場合は幅を逆算して固定する）
        val widthByHeightPx = availableHeightPx * LAYOUT_ASPECT_RATIO
        val heightByWidthPx = availableWidthPx / LAYOUT_ASPECT_RATIO

        // Example: at 1080px wide and 600px tall, heightByWidth is 734.4, which is more than 600,
        // so the panel becomes about 882px wide and 600px tall. With an infinite height the width
        // always wins.
        val layoutWidthPx = if (heightByWidthPx > availableHeightPx) widthByHeightPx else availableWidthPx
        val layoutHeightPx = if (heightByWidthPx > availableHeightPx) availableHeightPx else heightByWidthPx

        // 最大カバーを保ったまま横方向の余白を引いた「使える横幅」を算出する
        val horizontalPaddingPx = with(density) { LAYOUT_HORIZONTAL_PADDING.toPx() }
        val usableLayoutWidthPx = (layoutWidthPx - horizontalPaddingPx * 2f).coerceAtLeast(0f)
        val layoutWidthDp = with(density) { layoutWidthPx.toDp() }

        // weight が 680px 基準なので、実寸に合わせてスケールを推定する
        val baseWeight = tiles.sumOf { it.weight.toDouble() }.toFloat()
        // Scaled by this, the weights always add up to REFERENCE_WIDTH. PATTERN2's weights sum to
        // 3.3, which gives about 206.1 per unit and widths of 267.9, 206.1 and 206.1.
        val layoutScale = if (baseWeight == 0f) 0f else REFERENCE_WIDTH / baseWeight
        val baseMargin = pattern.margin
        val tilesWithWidth = tiles.size.coerceAtLeast(1)
        // Matches totalWidth below whenever tiles exist: the reference row plus the gaps from
        // pattern.margin.
        val totalBaseWidth = if (baseWeight == 0f) 0f else REFERENCE_WIDTH + baseMargin * (tilesWithWidth - 1)

        // 幅・高さ・基準幅のいずれかが 0 以下の場合はスケール計算を避けてゼロ化する
        val densityScale = if (layoutWidthPx == 0f || layoutHeightPx == 0f || totalBaseWidth <= 0f) {
            0f
        } else {
            val maxWidthBasedScale = usableLayoutWidthPx / totalBaseWidth
            val heightBasedScale = layoutHeightPx / REFERENCE_HEIGHT
            minOf(maxWidthBasedScale, heightBasedScale)
        }

        val tileWidths = tiles.map { it.weight * layoutScale }
        // In reference units, PATTERN1 tiles are about 226.7 wide and 322.5 tall, and PATTERN2's
        // 1.3 tile is about 381.2 tall, still under 408.
        val tileHeights = tileWidths.map { width -> width / THUMBNAIL_ASPECT_RATIO }
        val maxHeight = tileHeights.maxOrNull() ?: 0f

        val totalWidth = if (tileWidths.isEmpty()) {
            0f
        } else {
            tileWidths.sum() + baseMargin * (tileWidths.size - 1)
        }

        // 計算したスケールに沿って全体サイズを dp に変換する
        val containerWidthDp = totalWidth.toScaledDp(densityScale, density)
        val containerHeightDp = maxHeight.toScaledDp(densityScale, density)
        // Only the badge uses this value. Falling back to 1 gives base-sized badges even when the
        // tiles shrink to zero.
        val clampedScale = if (densityScale > 0f) densityScale else 1f

        // Tiles are aligned at BottomCenter, so their offsets are measured from the container's
        // center. Starting at minus half the row puts the first tile's left edge at the row's left
        // edge.
        val remainingWidth = -totalWidth / 2f

        // requiredWidth ignores the parent's width limit, and aspectRatio then fixes the height at
        // the width divided by about 1.4706.
        Box(
            modifier = Modifier
                .requiredWidth(layoutWidthDp)
                .aspectRatio(LAYOUT_ASPECT_RATIO)
                .clip(RoundedCornerShape(padding))
                .background(backgroundColor)
                .padding(horizontal = LAYOUT_HORIZONTAL_PADDING),
            contentAlignment = Alignment.TopStart,
        ) {
            // With isCenter the tile row is centered vertically; otherwise it rests on the panel's
            // bottom edge.
            val layoutBoxAlignment = if (pattern.isCenter) Alignment.Center else Alignment.BottomCenter

            Box(
                modifier = Modifier
                    .align(layoutBoxAlignment)
                    .requiredSize(containerWidthDp, containerHeightDp),
            ) {
                // Left edge of the current tile, in reference units.
                var offsetAccum = remainingWidth

                tiles.forEachIndexed { i, tile ->
                    val width = tileWidths[i]
                    val height = tileHeights[i]
                    val widthDp = width.toScaledDp(densityScale, density)
                    val heightDp = height.toScaledDp(densityScale, density)
                    // Gives the tile's center relative to the container center. For PATTERN1 with
                    // a zero margin, the row starts at -340 and the offsets are -226.7, 0 and
                    // 226.7.
                    val offsetDp = (width / 2 + offsetAccum).toScaledDp(densityScale, density)
                    // The tile showing the first item draws above its neighbours.
                    val zIndexValue = if (tile.index == 1) 1f else 0f

                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .offset(x = offsetDp)
                            .zIndex(zIndexValue),
                    ) {
                        MyListLayoutThumbnail(
                            work = thumbnailWorks.getOrNull(i),
                            width = widthDp,
                            height = heightDp,
                            scale = clampedScale,
                        )
                    }

                    // Moves to the next tile's left edge, past this tile and one margin.
                    offsetAccum += width + baseMargin
                }
            }
        }
    }
}

/**
 * Shuffling the sample items changes which tile carries the badge from one render to the next.
 */
@PreviewLightDark
@Composable
private fun MyListLayoutPattern1Preview() {
    DrasaviaTheme(false) {
        MyListEditLayout(
            pattern = MyListLayoutPattern.PATTERN1,
            items = previewWorks.shuffled().take(3),
            backgroundColor = Color.Red,
        )
    }
}

@PreviewLightDark
@Composable
private fun MyListLayoutPattern2Preview() {
    DrasaviaTheme(false) {
        MyListEditLayout(
            pattern = MyListLayoutPattern.PATTERN2,
            items = previewWorks.shuffled().take(3),
            backgroundColor = Color.Red,
        )
    }
}

@PreviewLightDark
@Composable
private fun MyListLayoutPattern3Preview() {
    DrasaviaTheme(false) {
        MyListEditLayout(
            pattern = MyListLayoutPattern.PATTERN3,
            items = previewWorks.shuffled().take(3),
            backgroundColor = Color.Red,
        )
    }
}

@Composable
private fun MyListLayoutThumbnail(
    work: SelectedWork?,
    width: Dp,
    height: Dp,
    scale: Float,
) {
    val drasaviaColors = DrasaviaTheme.colors

    // The background serves as a placeholder while loading or when there is no image, and
    // requiredSize holds the computed tile size whatever the parent allows.
    Box(
        modifier = Modifier
            .requiredSize(width, height)
            .background(drasaviaColors.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null work, a null thumbUrl or an empty thumbUrl all skip the image load.
        if (work?.thumbUrl?.isNotEmpty() == true) {
            AsyncImage(
                model = work.thumbUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        }
        if (work?.isOriginal == true) {
            // At scale 1.367 the badge is about 19.1dp with 2.7dp padding. At scale 0.5 the 7dp
            // result is raised to the 12dp minimum.
            val badgeSize = scaledDp(ORIGINAL_BADGE_BASE_SIZE, scale, ORIGINAL_BADGE_MIN_SIZE, ORIGINAL_BADGE_MAX_SIZE)
            val badgePadding = scaledDp(ORIGINAL_BADGE_BASE_PADDING, scale, ORIGINAL_BADGE_MIN_PADDING, ORIGINAL_BADGE_MAX_PADDING)

            // The Color.Unspecified tint keeps the drawable's own colors.
            Icon(
                painter = painterResource(R.drawable.ic_original_type_new),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(badgePadding)
                    .size(badgeSize),
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Every thumbUrl here is empty, so previews show placeholders and only Sample A's badge.
 */
private val previewWorks = listOf(
    SelectedWork(
        id = 1,
        title = "Sample A",
        thumbUrl = "",
        isOriginal = true,
    ),
    SelectedWork(
        id = 2,
        title = "Sample B",
        thumbUrl = "",
    ),
    SelectedWork(
        id = 3,
        title = "Sample C",
        thumbUrl = "",
    ),
)

/**
 * A zero or negative scale counts as 1 before the result is clamped into [min, max].
 */
private fun scaledDp(base: Dp, scale: Float, min: Dp, max: Dp): Dp {
    val factor = if (scale > 0f) scale else 1f
    val scaledDp = base * factor
    return when {
        scaledDp < min -> min
        scaledDp > max -> max
        else -> scaledDp
    }
}

/**
 * Multiplies a reference-unit value by scale, treats the product as px and converts it with the
 * given density, so a scale of 0 yields 0.dp.
 */
private fun Float.toScaledDp(scale: Float, density: Density): Dp {
    return with(density) { (this@toScaledDp * scale).toDp() }
}
