/*
 * The remembered lambda first turns progress on. It then fetches up to 150 recent items and hands
 * them to setChapterReadHistory or deleteRecent, and that walker turns progress off when it
 * finishes. Each trigger creates a fresh completeIndex, so separate runs do not share counts.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlin.jvm.internal.Ref

/**
 * Bookshelf row for the recent library: on trigger, fetches the recent library and either
 * records chapter read history or deletes recent entries, depending on the flag.
 */
internal class RecentLibraryContent(
    private val onProgressChanged: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(it: () -> Unit) {
        // Keyed on onProgressChanged, so the same lambda survives recompositions and is rebuilt
        // only when a different callback is passed in.
        val onProgressChangedRemember = remember(onProgressChanged) {
            { count: Int, isDeleteChapterRead: Boolean? ->
                onProgressChanged.invoke(true)
                val completeIndex = Ref.IntRef()
                // A null flag takes the same path as true.
                if (isDeleteChapterRead == true || isDeleteChapterRead == null) {
                    val recentList = Ref.ObjectRef<ArrayList<String>>().also { it.element = ArrayList() }
                    Api.service.getLibrary("recent", "", 0, 150).send({ contentsModel ->
                        contentsModel.data.contents?.let { contentItems ->
                            contentItems.forEach {
                                // The keys are built in the "type_id" form that
                                // setChapterReadHistory checks against.
                                recentList.element.add("${it.type}_${it.id}")
                            }
                        }

                        // A null list becomes an empty one, so the walker reaches its else branch
                        // at once and turns progress off.
                        setChapterReadHistory(completeIndex, count, onProgressChanged, recentList, contentsModel.data.contents ?: ArrayList(), 0)
                    })
                } else {
                    Api.service.getLibrary("recent", "", 0, 150).send({ contentsModel ->
                        deleteRecent(completeIndex, count, onProgressChanged, contentsModel.data.contents ?: ArrayList(), 0)
                    })
                }
            }
        }
        createBookshelf(
            "Recent",
            onProgressChanged = onProgressChangedRemember
        )
    }
}
