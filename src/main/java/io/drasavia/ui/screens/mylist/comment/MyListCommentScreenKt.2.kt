package io.drasavia.ui.screens.mylist.comment

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.preferences.MyListPreference
import app.theme.DrasaviaThemeLocals as ComicoThemeLocals

// The screen that loads a my-list's comments, keeps their state and hands it to the content composable.
@SuppressLint("ContextCastToActivity")
@Composable
fun MyListCommentScreen() {
    val inspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    // Null when the context isn't an Activity, such as in previews.
    val activity = context as? Activity
    val viewModel: MyListCommentViewModel = viewModel()
    val myListId = remember(activity) {
        // -1 stands for "no id" when there is no activity or the intent lacks the extra; later
        // checks treat any value of 0 or less as absent.
        activity?.intent?.getIntExtra("mylist_id", -1) ?: -1
    }
    val isSpoiler = remember { mutableStateOf(false) }
    val selectedItem = remember { mutableStateOf<Any?>(null) }

    val spoilerRemoved = viewModel.spoilerRemoved.collectAsStateWithLifecycle()
    val selectedStampSetId = viewModel.selectedStampSetId.collectAsStateWithLifecycle()
    val recentStamps = viewModel.recentStampImages()
        .collectAsStateWithLifecycle(initialValue = emptyList())
    val isStampSheetVisible = remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    LaunchedEffect(myListId) {
        // A missing id is logged as null rather than "-1".
        val oshicomicId = myListId.takeIf { it > 0 }?.toString()
        lcs(LCS.OSHICOMIC_COMMENT, oshicomicId = oshicomicId)
    }

    // Restores the unsent comment draft saved for this my-list.
    val input = remember(myListId) {
        // With no valid id there is no draft key, so input starts empty.
        mutableStateOf(if (myListId > 0) MyListPreference.getCommentDraft(myListId) else "")
    }

    val window = activity?.window
    if (window != null) {
        DisposableEffect(window) {
            // The mode in place before this screen is saved and restored on dispose, so forcing
            // ADJUST_RESIZE here doesn't leak to whatever the activity shows next.
            val previousMode = window.attributes.softInputMode
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            onDispose {
                window.setSoftInputMode(previousMode)
            }
        }
    }

    LaunchedEffect(myListId) {
        viewModel.loadComments(myListId)
        viewModel.getStamps()
    }

    val uiState = viewModel.uiState
    val errorMessage = remember { mutableStateOf("") }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(lifecycleOwner, viewModel) {
        // Error messages are collected only while the screen is at least STARTED; collection stops
        // below that and starts again on each return to STARTED.
        lifecycleOwner.lifecycle.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            block = collectErrorMessage(viewModel, errorMessage)
        )
    }

    ComicoThemeLocals.DrasaviaTheme(false) {
        commentScreenContent(inspectionMode, viewModel, myListId, activity, uiState, input, keyboardController, focusManager, selectedItem, isSpoiler, isStampSheetVisible, errorMessage, selectedStampSetId, recentStamps, spoilerRemoved)
    }
}
