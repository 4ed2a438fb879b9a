/*
 * Greedily packs tags into rows whose summed widths, with spacing between neighbours, fit
 * canvasWidthPx. When a row overflows and only one line remains before maxLines, all tags from
 * that point are joined and appended to the row being closed. Results are written to `lines`.
 */
package io.drasavia.ui.screens.home.theme

import kotlinx.collections.immutable.ImmutableList

/**
 * 태그 폭과 캔버스 폭을 기준으로 태그를 줄 단위로 나눠 `lines`에 반영한다.
 */
internal suspend fun layoutTagLines(
    tags: ImmutableList<String>,
    tagWidths: List<Float>,
    tagSpacingPx: Float,
    maxLines: Int,
    canvasWidthPx: androidx.compose.runtime.MutableFloatState,
    lines: androidx.compose.runtime.MutableState<List<List<String>>>,
) {
    val newLines = mutableListOf<List<String>>()
    var currentLine = mutableListOf<String>()
    var currentWidth = 0f

    tags.forEachIndexed { index, tag ->
        val itemWidth = tagWidths[index]
        val newWidth = if (currentLine.isEmpty()) itemWidth else itemWidth + tagSpacingPx

        // Example: with a canvas of 100, spacing 10 and widths 40, 40, 40, the rows are 40, then
        // 90, then 140 > 100, so the third tag starts a new row. A tag wider than the canvas on an
        // empty row closes that empty row first.
        if (currentWidth + newWidth > canvasWidthPx.floatValue) {
            if (newLines.size == maxLines - 1) {
                // 마지막 줄: 남은 태그를 공백으로 이어 한 항목으로 붙인다
                val remaining = tags.subList(index, tags.size).joinToString(" ") { it }
                currentLine.add(remaining)
            }
            newLines.add(currentLine)
            currentLine = mutableListOf(tag)
            currentWidth = itemWidth
        } else {
            currentWidth += newWidth
            currentLine.add(tag)
        }
    }

    if (currentLine.isNotEmpty()) {
        newLines.add(currentLine)
    }

    lines.value = newLines
}
