package io.drasavia.model

/**
 * サムネイル
 *
 * @property type サムネイル種類
 * @property targetSegment サムネイルセグメント
 * @property url サムネイルURL
 * @property width 画像の横幅
 * @property height 画像の縦幅
 */
data class MyListThumbnail(
    val type: String,
    val targetSegment: String,
    val url: String,
    val width: Int?,
    val height: Int?
)
