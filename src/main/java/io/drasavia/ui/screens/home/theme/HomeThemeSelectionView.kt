/*
 * Shows a theme filter in a modal bottom sheet and steers it by the view model's state. Any
 * pending toast message is shown first. The state value then chooses one of four paths: start a
 * server load, show a spinner, show the sheet (or the custom genre editor in its place), or
 * dismiss. The local loadingState flag is shared with the sheet content and decides whether the
 * sheet or the custom editor is drawn. Every dismissal goes through dismissSheet, which sets the
 * view model back to ResetStatus so the next composition loads themes again.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.model.ClosedStatus
import io.drasavia.ui.screens.home.model.ContentStatus
import io.drasavia.ui.screens.home.model.ErrorStatus
import io.drasavia.ui.screens.home.model.HomeThemeItem
import io.drasavia.ui.screens.home.model.IdleStatus
import io.drasavia.ui.screens.home.model.LoadingStatus
import io.drasavia.ui.screens.home.model.MessageText
import io.drasavia.ui.screens.home.model.NetworkErrorState
import io.drasavia.ui.screens.home.model.ResetStatus

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemeFilterBottomSheet(
    viewModel: HomeThemeItem = viewModel(),
    onDismiss: (Boolean) -> Unit,
    resetGenreLoadState: () -> Unit
) {
    val context = LocalContext.current
    val stateWithLifecycle by viewModel.state.collectAsStateWithLifecycle()
    val sheetState = rememberModalBottomSheetState()
    val loadingState = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // The toast is picked from toastMessage before the state switch, so it shows alongside
    // whatever the branch below draws.
    when (val error = stateWithLifecycle.toastMessage) {
        is NetworkErrorState -> {
            context.showToast(R.string.bookshelf_error_message)
        }

        is MessageText -> {
            // Only in IdleStatus is the text wrapped in the formatted theme-error string and the
            // caller's load state reset; in any other state the raw message is shown.
            if (stateWithLifecycle.state == IdleStatus.INSTANCE) {
                val message =
                    stringResource(R.string.themes_select_theme_error, error.message)
                context.showToast(message)
                resetGenreLoadState()
            } else {
                context.showToast(error.message)
            }
        }

        null -> {
            // do nothing
        }
    }

    when (stateWithLifecycle.state) {
        // ResetStatus is what dismissSheet leaves behind, so showing the sheet again starts a
        // fresh server load from within composition.
        ResetStatus.INSTANCE -> {
            viewModel.loadThemeFromServer()
        }

        LoadingStatus.INSTANCE -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        ContentStatus.INSTANCE -> {
            val data = stateWithLifecycle.themeData
            // Without theme data nothing is drawn for this state.
            if (data == null) return
            // The flag is raised when a custom theme is picked, and the custom editor then
            // replaces the sheet. Its onDismiss clears the flag, so the sheet returns on the next
            // recomposition.
            if (loadingState.value) {
                ThemeFilterCustomView(
                    data,
                    onDismiss = { loadingState.value = false },
                    onSelected = { selectedGenres: List<String> ->
                        data.themes.find { it.isCustom }?.let { customTheme ->
                            viewModel.saveThemeToServer(customTheme.id, customTheme.title, selectedGenres)
                        }
                    }
                )
                return
            }

            // A swipe or scrim dismissal reports false, meaning no genre change.
            ModalBottomSheet(
                onDismissRequest = {
                    dismissSheet(onDismiss, viewModel, false)
                },
                sheetState = sheetState,
                shape = RoundedCornerShape(
                    topStart = 16.dp, topEnd = 16.dp,
                    bottomStart = 0.dp, bottomEnd = 0.dp
                ),
                containerColor = DrasaviaTheme.colors.bottomSheetBackground,
                content = {
                    ThemeFilterSheetContent(sheetState, loadingState, data, viewModel, coroutineScope)(this)
                }
            )
        }

        // ClosedStatus and IdleStatus both report a change (true) and reset the caller's load
        // state; ErrorStatus below reports false and leaves that state alone.
        ClosedStatus.INSTANCE -> {
            dismissSheet(onDismiss, viewModel, true)
            resetGenreLoadState.invoke()
        }

        ErrorStatus.INSTANCE -> {
            dismissSheet(onDismiss, viewModel, false)
        }

        IdleStatus.INSTANCE -> {
            dismissSheet(onDismiss, viewModel, true)
            resetGenreLoadState.invoke()
        }
    }
}

/**
 * The caller is notified first and the view model is reset after, so the sheet's state is back to
 * ResetStatus before it is shown again.
 */
fun dismissSheet(
    onDismiss: (Boolean) -> Unit,
    viewModel: HomeThemeItem,
    withGenreChanges: Boolean
) {
    onDismiss(withGenreChanges)
    viewModel.updateState(ResetStatus.INSTANCE)
}
