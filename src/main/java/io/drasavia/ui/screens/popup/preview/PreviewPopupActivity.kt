/*
 * Shows a popup that loads preview content chosen by a string id taken from the launching intent's
 * extras, then draws it with ComingSoonSection. Text inside the id picks one of three request
 * paths: the coming-soon list, a single chapter view, or a menu lookup followed by a content-list
 * fetch. Each path writes its result into a remembered state list. While that list is empty, a
 * LaunchedEffect keyed on the id runs the request; once it is filled, the section is drawn
 * instead. isComingSoon is set only on the coming-soon path and is passed to the section as
 * isContentView.
 */
package io.drasavia.ui.screens.popup.preview

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.drasavia.library.extensions.trace
import io.drasavia.model.item.PreviewContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseActivity

class PreviewPopupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // A missing extras bundle or key gives an empty id, which matches no substring and
            // falls to the menu branch.
            val previewId = intent.extras?.getString("intentKeyword", "") ?: ""
            trace("@@@@@@@@@@@@@@@@@ previewId ", previewId)
            trace("@@@@@@@@@@@@@@@@@ previewId ", previewId)
            trace("@@@@@@@@@@@@@@@@@ previewId ", previewId)
            trace("@@@@@@@@@@@@@@@@@ previewId ", previewId)

            // The list starts empty and stays empty until a response arrives; the request below
            // is issued once per previewId, not on each recomposition.
            val contents = remember {
                mutableStateOf(listOf<PreviewContentItem>())
            }
            val isComingSoon = remember { mutableStateOf(false) }

            if (contents.value.isEmpty()) {
                LaunchedEffect(previewId) {
                when {
                    // This test comes first, so an id holding both "new_release" and "chapter"
                    // takes this path.
                    previewId.contains("coming_soon") || previewId.contains("new_release") -> {
                        isComingSoon.value = true
                        Api.service.getListComingSoonModel("comic/coming_soon", 0, 10).send {
                            // A null comingSoons list returns from the callback without touching
                            // state, so the list stays empty and nothing is drawn.
                            contents.value = it.data.comingSoons?.map {
                                PreviewContentItem(isComingSoonType = true, content = it.content, comingSoonItem = it)
                            } ?: return@send
                        }
                    }
                    previewId.contains("chapter") -> {
                        // previewId is split on "/": part 1 is the content id, part 2 the episode number
                        var contentId = 0
                        var episodeNo = 0
                        // Index 0 and parts past index 2 are ignored, and missing parts leave 0.
                        // For example, "chapter/12/3" gives contentId 12 and episodeNo 3. A
                        // non-numeric part makes toInt throw NumberFormatException.
                        previewId.split("/").forEachIndexed { index, s ->
                            when (index) {
                                1 -> contentId = s.toInt()
                                2 -> episodeNo = s.toInt()
                            }
                        }

                        Api.service.getComicView("comic", contentId, episodeNo, "product").send {
                            // This replaces the current list with the single chapter item.
                            contents.value = listOf(PreviewContentItem(isComingSoonType = false, content = it.data.content, chapter = it.data.chapter))
                        }
                    }
                    else -> {
                        Api.service.getMenu(previewId).send {
                            // Only the first menu item is used; a null or empty item list ends the
                            // callback with no state change.
                            val source = it.data.menu.items?.getOrNull(0) ?: return@send
                            // these list types are not shown in the preview
                            when (source.listUiType) {
                                "coming_soon", "home", "event" -> return@send
                                else -> {
                                }
                            }

                            // This request is nested in the menu callback, so it starts only after
                            // the menu response arrives. Its path comes from that item's apiPath.
                            Api.service.getListContentModel("${source.apiPath}", 0, pageSize = 10).send {
                                contents.value = it.data.contents?.map {
                                    PreviewContentItem(isComingSoonType = false, content = it!!)
                                } ?: return@send
                            }
                        }
                    }
                }
                }
            } else {
                // This branch is reached only after a response has filled the list with at least
                // one item.
                ComingSoonSection(contents.value, isContentView = isComingSoon.value)
            }
        }
    }
}
