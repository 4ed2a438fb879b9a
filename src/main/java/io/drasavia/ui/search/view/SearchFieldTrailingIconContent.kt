/*
 * Composable trailing icon: a tinted 28 dp icon shown only while the keyword is non-empty that,
 * when tapped, empties the keyword and reports a keyword change. Unlike the cancel handler, it
 * leaves focus alone and does not call onCancelClicked.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.search.SearchListener

class SearchFieldTrailingIconContent(private val currentKeyword: MutableState<String>, private val onSearchListener: SearchListener) {
    @Composable
    operator fun invoke() {
        // Reading the state here makes Compose recompose this when the keyword changes, so the
        // icon appears and vanishes with it.
        if (currentKeyword.value.isNotEmpty()) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_filter),
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
                    .clickable {
                        currentKeyword.value = ""
                        onSearchListener.onKeywordChanged()
                    },
                tint = colorResource(R.color.app_text_hint_color)
            )
        }
    }
}
