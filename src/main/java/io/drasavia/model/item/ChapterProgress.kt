/*
 * Helpers that derive reading state from a chapter list: which chapter to resume at, merging free
 * and paid chapters per volume, and turning a read count into a percentage. ContentItem.sync calls
 * the first two, and ContentItem.readProgress delegates to the third.
 */
package io.drasavia.model.item

/**
 * Returns null when there is no last-read chapter id. With no volume id, it returns that chapter
 * id unchanged. If the id is present in chapters it is kept; otherwise the first chapter of the
 * last-read volume is used, or null if there is none or chapters is null.
 */
fun ContentItem.lastReadChapterId(): Int? {
    val chapterId = activity.lastReadChapterId ?: return null
    val volumeId = activity.lastReadVolumeId ?: return chapterId
    val isReadLastChapter = chapters?.any { it.id == chapterId } ?: false
    return when {
        isReadLastChapter -> chapterId
        else -> chapters?.firstOrNull { it.volumeId == volumeId }?.id
    }
}

// Where a volume has both a free and a paid chapter, they are merged into one paid entry marked as free-increased.
fun List<ChapterItem>.makeSame(): List<ChapterItem> {
    val groupedChapters = groupBy { it.volumeId }
    // When no volume holds more than one chapter, the receiver itself is returned rather than a
    // new list.
    if (groupedChapters.isNotEmpty() && groupedChapters.any { it.value.size > 1 }) {
        val newChapters = mutableListOf<ChapterItem>()
        for ((_, chapters) in groupedChapters.entries) {
            // Only the first free and the first paid chapter of a group are used, so other
            // chapters of a merged group do not reach the result; read and unlocked are true if
            // either chapter had them.
            val aFreeChapter = chapters.firstOrNull { it.salesConfig.free }
            val aPayChapter = chapters.firstOrNull { !it.salesConfig.free }
            if (aFreeChapter != null && aPayChapter != null) {
                newChapters += aPayChapter.copy(
                    salesConfig = aPayChapter.salesConfig.copy(
                        event = arrayListOf(ChapterItem.EventType.freeIncreased.name)
                    ),
                    activity = aPayChapter.activity.copy(
                        read = aFreeChapter.activity.read || aPayChapter.activity.read,
                        unlocked = aFreeChapter.activity.unlocked || aPayChapter.activity.unlocked
                    ),
                    freeChapterId = aFreeChapter.id
                )
            } else {
                // Volumes without both a free and a paid chapter keep every chapter, and groups
                // come out in the order their volumeId first appears.
                newChapters.addAll(chapters)
            }
        }
        return newChapters
    }
    return this
}

/**
 * Returns a percentage from 0 to 100, clamped; for example 5 of 3 gives 100. Any nonzero progress
 * shows at least 1, so 1 of 300 gives 0.33, which truncates to 0 and is then raised to 1.
 */
fun readProgress(numerator: Int?, denominator: Int?) = when {
    (denominator == null || denominator == 0) -> 0
    numerator == null -> 0
    else -> ((numerator.toDouble() / denominator.toDouble()).coerceIn(0.0, 1.0) * 100).toInt()
        .run { if (this <= 0 && numerator > 0) 1 else this }
}
