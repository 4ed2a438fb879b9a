/*
 * Renders the content list screen from mock data, plus its empty-state message. The preview passes
 * ContentItem.mock() and no-op callbacks into ContentListScreen, so the screen can draw without
 * real data or handlers. Each callback is a private function reference wrapped in remember, which
 * keeps one reference across recompositions.
 */
package io.drasavia.ui.comic.list.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.drasavia.R
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.compose.theme.DrasaviaTheme

object ComposableSingletons {

    /**
     * Every private function below has an empty body, so any click, toggle or retry in the preview
     * does nothing.
     */
    object ContentListScreenKt {

        private fun onChapterClick(@Suppress("UNUSED_PARAMETER") item: ChapterItem) {}

        private fun onChapterLongClick(@Suppress("UNUSED_PARAMETER") item: ChapterItem) {}

        private fun emptyRetryAction() {}

        private fun emptyClickAction() {}

        private fun onChapterItemToggled(@Suppress("UNUSED_PARAMETER") item: ChapterItem, isChecked: Boolean) {}

        private fun onBooleanChanged(@Suppress("UNUSED_PARAMETER") checked: Boolean) {}

        private fun onChapterItemChecked(@Suppress("UNUSED_PARAMETER") item: ChapterItem, checked: Boolean) {}

        // Centered text shown when the list has nothing to display
        @Composable
        internal fun emptyTextContent() {
            // Full width lets the centered text span the list area, with 16 dp of space above and
            // below.
            Text(
                text = stringResource(R.string.comic_list_empty_content),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                style = DrasaviaTheme.typography.jpT16Bold
            )
        }

        // Screen with a mock content item and no-op callbacks
        @Composable
        internal fun previewContent() {
            // Arguments are positional, so their order must match ContentListScreen's parameters;
            // a reordered signature could pair callbacks with the wrong parameters where function
            // types agree.
            ContentListScreen(
                ContentItem.mock(),
                Color.White,
                false,
                remember { ::emptyRetryAction },
                remember { ::onBooleanChanged },
                remember { ::onChapterItemToggled },
                remember { ::onChapterItemChecked },
                remember { ::onChapterClick },
                remember { ::onChapterLongClick },
                remember { ::emptyClickAction }
            )
        }
    }
}
