/*
 * Draws the search bar row: a single-line text field bound to the shared search keyword state,
 * followed by a Cancel label that appears only while the search is active. Typing and focus
 * changes are handed to SearchFieldCallback objects, and the keyboard's Search key clears focus
 * before calling onSearch on the listener. The Cancel label empties the keyword, clears focus and
 * sets the listener's state to the search home. Both the Search key and Cancel cast the listener
 * to SearchActionHandler, so any other SearchCallback would throw ClassCastException there.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import io.drasavia.R
import io.drasavia.core.AppConstants
import io.drasavia.ui.search.SearchBar
import io.drasavia.ui.search.SearchActionHandler
import io.drasavia.ui.search.SearchCallback
import app.theme.getTextStyle
import app.theme.toLeftAligned

@Composable
fun SearchField(currentState: MutableState<Int>, onSearchListener: SearchCallback) {
    // The keyword is a state read from a composition local, so the field, its callbacks and the
    // visibility test below all share the same value that the Cancel click writes.
    val searchKeyword = SearchBar.LocalSearchKeyword.current
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester survives recomposition; it is attached to the field through
    // the focusRequester modifier.
    val focusRequester = remember { FocusRequester() }
    // Starts false on first composition. The field's focus-change callback is its only consumer
    // here, and its value is read in isVisible.
    val isFocus = remember { mutableStateOf(false) }
    // The row is fixed at 56dp high. The field takes the remaining width and the Cancel box keeps
    // only its wrapped width at the end.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, end = 18.dp, top = 8.dp)
            .height(56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Arguments are positional: value, then onValueChange, then modifier. weight(1f) lets the
        // field shrink when the Cancel box appears.
        TextField(
            searchKeyword.value,
            remember(searchKeyword, onSearchListener) {
                // Keyed on the keyword state and listener, so a new change handler is built only
                // when one of them changes.
                SearchFieldCallback(
                    searchKeyword,
                    onSearchListener
                )
            },
            Modifier
                .fillMaxSize()
                .weight(1f)
                .background(colorResource(id = R.color.colorPrimary))
                .focusRequester(focusRequester)
                .onFocusChanged(remember(onSearchListener) { SearchFieldCallback(onSearchListener, isFocus) })
                .padding(horizontal = 8.dp, vertical = 0.dp),
            textStyle = getTextStyle().toLeftAligned(),
            placeholder = SearchFieldSlots.searchHeaderLambda,
            leadingIcon = SearchFieldSlots.searchFooterLambda,
            trailingIcon = {
                SearchClearIcon(
                    searchKeyword,
                    onSearchListener
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search,
            ),
            keyboardActions = KeyboardActions(
                onSearch = remember(focusManager, onSearchListener) {
                    {
                        // Focus is dropped before the search runs, so the field loses focus as
                        // soon as Search is pressed.
                        focusManager.clearFocus()
                        (onSearchListener as SearchActionHandler).onSearch()
                    }
                }
            ),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = colorResource(id = R.color.colorPrimary),
                cursorColor = colorResource(id = R.color.white),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                placeholderColor = colorResource(id = R.color.colorUnPrimary)
            )
        )

        // Any one of the three conditions shows Cancel. For example, an unfocused field with an
        // empty keyword in the home state hides it, but typing "a" makes it visible.
        val isVisible =
            isFocus.value || searchKeyword.value.isNotEmpty()
                    || currentState.value == AppConstants.STATE_SEARCH_HISTORY

        if (isVisible) {
            Box(
                modifier = Modifier
                    .clickable(
                        onClick = remember(searchKeyword, focusManager, onSearchListener) {
                            // Remembered with the same keys as the field's callbacks, so the click
                            // handler is not rebuilt on every recomposition.
                            // Cancel: empties the keyword, drops focus and goes back to the search home.
                            {
                                // This resets two of the visibility inputs directly: the keyword
                                // becomes empty and the state becomes home instead of history.
                                searchKeyword.value = ""
                                focusManager.clearFocus()
                                (onSearchListener as SearchActionHandler).stateRef.value = AppConstants.STATE_SEARCH_HOME
                            }
                        }
                    )
                    .wrapContentWidth()
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // The label is centred in a full-height box, so the clickable area spans the row's
                // 56dp height.
                Text(
                    stringResource(id = R.string.cancel),
                    Modifier
                        .wrapContentSize()
                        .padding(start = 8.dp, end = 4.dp),
                    style = getTextStyle()
                )
            }
        }
    }
}
