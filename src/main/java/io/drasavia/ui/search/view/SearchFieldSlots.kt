package io.drasavia.ui.search.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.getTextStyle
import app.theme.toLeftAligned
import io.drasavia.R
import io.drasavia.ui.search.SearchActionHandler
import io.drasavia.ui.search.SearchCallback

/**
 * The fixed slots of the search field (SearchField): the hint shown while the field is empty and
 * the search icon before the text.
 */
object SearchFieldSlots {
    /** The hint text, on one line. */
    val searchHeaderLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.search_hint),
            modifier = Modifier.fillMaxSize(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = colorResource(id = R.color.typefaceThemed),
            style = getTextStyle().toLeftAligned(),
        )
    }

    /** The search icon, 24 dp. */
    val searchFooterLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.search),
            contentDescription = "Search Icon",
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.searchIconTint),
        )
    }
}

/**
 * The clear icon at the end of the search field: shown while a keyword is entered; a tap empties
 * the keyword and lets the handler pick the next panel, as typing would.
 */
@Composable
fun SearchClearIcon(keyword: MutableState<String>, onSearchListener: SearchCallback) {
    // Nothing is composed while the keyword is empty, so there is nothing to tap.
    if (keyword.value.isNotEmpty()) {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_filter),
            contentDescription = "",
            modifier = Modifier
                .size(28.dp)
                .clickable {
                    // The keyword is cleared before updateState, so the handler sees an empty
                    // keyword. The listener must be a SearchActionHandler, or the cast throws.
                    keyword.value = ""
                    (onSearchListener as SearchActionHandler).updateState()
                },
            tint = colorResource(R.color.app_text_hint_color)
        )
    }
}
