/*
 * Builds the Compose screen that lists, posts, likes, reports and deletes comments on one my-list,
 * whose id comes from the launching intent's "mylist_id" extra. MyListCommentScreen gathers the
 * view model, the saved draft and the stamp state, then hands them through commentScreenContent to
 * MyListCommentScreenBody, which lays out a Scaffold with the sort bar, the comment list and the
 * input bar. User actions travel from the composables into private handlers such as handleSend,
 * handleLike, handleReport and confirmDelete. These check guest status, log analytics and call the
 * view model with callbacks that show toasts or reset the input. Shared MutableState holders are
 * created near the top and passed down by position, so argument order matters at each call. The
 * draft text is mirrored into MyListPreference on every change and cleared after a successful
 * post.
 */
package io.drasavia.ui.screens.mylist.comment

import io.drasavia.ui.common.compose.extractPlaceholder
import io.drasavia.ui.common.compose.CommentListItem
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import io.drasavia.model.AuthorItem
import io.drasavia.model.ReactionItem
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.getFormatViewCount
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import io.drasavia.model.StampItem
import io.drasavia.ui.common.compose.CommentTextField
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.screens.home.compose.clickWithoutRipple
import kotlinx.collections.immutable.ImmutableList
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import io.drasavia.model.CommentsItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Surface
import io.drasavia.ui.compose.theme.themeColors as appColors
import io.drasavia.ui.compose.theme.themeTypography as appTypography
import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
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
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.os.bundleOf
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comment.fragment.CommentReportFragment
import io.drasavia.ui.main.account.myaccount.AccountActivity
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.key
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.model.Stamp
import io.drasavia.ui.common.compose.SelectedStampPreview
import kotlinx.collections.immutable.toImmutableList
import android.os.Build
import android.view.Window
import androidx.compose.ui.tooling.preview.PreviewLightDark
import io.drasavia.core.Config
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.getContext
import app.vector.ActivityStarter
import java.lang.ref.WeakReference
import com.moloco.sdk.internal.publisher.t
import io.drasavia.ui.compose.activity.ComposableScreen

// region Composables
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentAppBar(
    commentCount: Long?,
    onClose: () -> Unit,
    sortLabelRes: Int,
    onSortClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Formatted comment count, "-" when the count is unknown
    val formattedCount = remember(commentCount) {
        // getFormatViewCount turns the count into display text. remember is keyed on commentCount,
        // so the text is formatted again only when the count changes, not on every recomposition.
        commentCount?.let { getFormatViewCount(it) } ?: "-"
    }

    // Only the container color is overridden, so the bar matches the screen background while the
    // other bar colors keep the Material defaults.
    val topBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = DrasaviaTheme.colors.background,
    )

    // The title row is centered, the close icon sits at the start and the sort button sits at the
    // end.
    CenterAlignedTopAppBar(
        title = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.comment),
                    style = DrasaviaTheme.typography.title,
                    color = DrasaviaTheme.colors.textPrimary
                )
                Spacer(modifier = Modifier.width(6.dp))
                // my_list_comment_subtitle takes the formatted count as its format argument, so
                // the count and the "-" fallback both appear inside that string.
                Text(
                    text = stringResource(R.string.my_list_comment_subtitle, formattedCount),
                    style = DrasaviaTheme.typography.subtitle,
                    color = DrasaviaTheme.colors.textSecondary,
                )
            }
        },
        modifier = modifier.fillMaxWidth(),
        navigationIcon = {
            IconButton(onClick = onClose) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }
        },
        actions = {
            TextButton(
                onClick = onSortClick
            ) {
                // sortLabelRes comes from the current sort through MyListCommentTopBar, so the
                // label names the active order next to a 16dp arrow.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(sortLabelRes),
                        style = DrasaviaTheme.typography.button,
                        color = DrasaviaTheme.colors.textPrimary
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = DrasaviaTheme.colors.textSecondary,
                    )
                }
            }
        },
        colors = topBarColors,
    )
}
// endregion

@Composable
fun CommentBottomBar(
    value: String,
    isLogin: Boolean,
    @StringRes idStringUser: Int,
    permissionErrorMessage: String,
    selectedStampSetId: String,
    historyStamps: ImmutableList<StampItem>,
    stamps: ImmutableList<Stamp>,
    isShowStampPicker: Boolean,
    showSpoilerButton: Boolean,
    onShowStampChange: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    onSend: (String) -> Unit,
    onGuidelineClick: () -> Unit,
    showCommentInput: Boolean,
    onLoginClick: () -> Unit,
    checkPermission: () -> Unit,
    resetErrorMessage: () -> Unit,
    onPageChanged: (String) -> Unit,
    onChangeSpoiler: () -> Unit,
    onClickStamp: (StampItem) -> Unit,
    sendNClickWhenClickIcon: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The divider color is read here during composition because the drawBehind lambda below is not
    // composable and cannot read the theme itself.
    val lineColor = DrasaviaTheme.colors.divider
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(DrasaviaTheme.colors.background)
            // Empty click handler keeps taps from reaching the content behind the bar
            .clickWithoutRipple {}
            // Top border line
            .drawBehind {
                // 1.dp is converted with the current density, so the border stays one
                // density-independent pixel thick; at density 3 the stroke is 3px.
                val stroke = 1.dp.toPx()
                // drawBehind comes before the padding modifiers, so the line is drawn at y = 0
                // across the full unpadded width, edge to edge.
                drawLine(
                    color = lineColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = stroke
                )
            }
            .navigationBarsPadding()
            .padding(horizontal = sectionPaddingHorizontal())
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // MyListCommentBottomContent passes the negated guest state here, so signed-in users get
        // the text field and guests only get the login button.
        if (showCommentInput) {
            // Arguments are positional, so their order must match CommentTextField's parameters.
            // It differs from this function's order, with showSpoilerButton moved after
            // onClickStamp.
            CommentTextField(
                value,
                isLogin,
                stringResource(idStringUser),
                permissionErrorMessage,
                selectedStampSetId,
                historyStamps,
                stamps,
                isShowStampPicker,
                onValueChange,
                onSend,
                onGuidelineClick,
                checkPermission,
                resetErrorMessage,
                onPageChanged,
                onChangeSpoiler,
                onClickStamp,
                showSpoilerButton,
                onShowStampChange,
                sendNClickWhenClickIcon,
                Modifier.fillMaxWidth()
            )
        } else {
            // The login button is 44dp tall and spans the width, and its click goes straight to
            // onLoginClick.
            LoginToCommentButton(
                onLoginClick,
                Modifier
                    .fillMaxWidth()
                    .height(44.dp)
            )
        }
    }
}

/**
 * Centered error text with a retry button. MyListCommentBody gives it the padded content area and
 * viewModel::retry.
 */
@Composable
fun CommentError(onRetry: () -> Unit, modifier: Modifier = Modifier, retryType: String? = null) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.drasavia_common_network_error),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.cap1
        )

        // The second line is drawn only when retryType is non-null. MyListCommentBody passes none,
        // so only the network error text shows there.
        retryType?.let {
            Text(
                text = retryType,
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.cap1,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        TextButton(
            onClick = onRetry
        ) {
            Text(
                text = stringResource(id = R.string.drasavia_common_retry),
                style = TextStyle(
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Full-width filled button whose background is a horizontal gradient of the theme's
 * primaryGradient colors, with the corner radius shared by the button shape and the gradient.
 */
@Composable
@Suppress("CyclomaticComplexMethod", "LongMethod")
private fun GradientPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = DrasaviaTheme.typography.jpT16Bold,
    cornerRadius: Dp = 12.dp,
    height: Dp = 48.dp,
) {
    // contentPadding is empty, so the inner gradient box reaches the button edges. With the
    // default button padding a transparent band would surround the gradient.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
        ),
        contentPadding = PaddingValues(),
    ) {
        // The gradient is drawn by the inner box; the button itself stays transparent.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(DrasaviaTheme.colors.primaryGradient),
                    RoundedCornerShape(cornerRadius),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The label is white in every theme because it is always drawn over the gradient.
            Text(
                text = text,
                color = Color.White,
                style = style,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Outlined button shown to guests in place of the comment field.
 */
@Composable
private fun LoginToCommentButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The button has a 1dp outline in the theme's outline color on a surface background, with 16dp
    // horizontal and 10dp vertical padding.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
        border = BorderStroke(1.dp, AppTheme.colors.outline),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.onSurface,
        ),
    ) {
        // maxLines 1 with Ellipsis cuts a long label short with an ellipsis instead of making the
        // fixed 44dp button taller.
        Text(
            text = stringResource(id = R.string.uc_login_comment),
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Lazy comment list with paging. Each row is drawn by CommentListItem, spoiler covers are lifted
 * per comment id, and the next page is requested when the last row becomes visible.
 */
@Composable
@Suppress("LongParameterList")
private fun MyListCommentList(
    sortType: CommentSort,
    comments: List<CommentsItem>,
    commentTitles: Set<String>,
    onCommentTap: (CommentsItem) -> Unit,
    unknownAuthorName: String,
    onTitleTap: (CommentsItem) -> Unit,
    onCommentAction: (CommentsItem, Int) -> Unit,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit,
    formatText: (String) -> String,
    onAuthorTitleClick: (String) -> Unit,
    hasNextPage: Boolean,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // MyListCommentBody wraps this list in key(uiState.sort), so a sort change throws this state
    // away and the new list starts at the top.
    val listState = rememberLazyListState()

    // Requests the next page once the last item becomes visible.
    LaunchedEffect(sortType, listState, comments.size, isLoadingMore, hasNextPage) {
        // The effect restarts when any key changes, and the new snapshotFlow emits the current
        // last index at once. Example: with 20 comments the filter passes index 19. If
        // isLoadingMore is true at that moment nothing loads, but when it turns false the effect
        // restarts, emits 19 again and calls onLoadMore while hasNextPage holds. Once the list
        // grows to 40, index 19 no longer passes until row 39 shows.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .distinctUntilChanged()
            .filter { it != null && it == comments.size - 1 }
            .collect {
                // isLoadingMore and hasNextPage are the values captured when the effect launched.
                // Because both are keys, the effect restarts when either changes, so this check
                // reads current values.
                if (it != null && isLoadingMore.not() && hasNextPage) {
                    onLoadMore()
                }
            }
    }

    // The modifier adds only horizontal padding, and the vertical insets come through
    // contentPadding, so rows scroll under the top and bottom bars instead of being clipped at
    // them.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = sectionPaddingHorizontal()),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // No key is given, so rows are tracked by position, and index is passed to onCommentAction
        // as the report position. onClickShowComment passes the id to onAuthorTitleClick, which
        // MyListCommentBody wires to addToSpoilerRemoved. Once that id is in commentTitles, the
        // copy is drawn with spoilers = false.
        itemsIndexed(
            items = comments,
        ) { index, item ->
            // A spoiler stays hidden until its id is in commentTitles; the author id is compared
            // as a string with unknownAuthorName, the signed-in user's id.
            CommentListItem(
                comment = item.copy(spoilers = !commentTitles.contains(item.id) && item.spoilers),
                imageUrl = item.extractPlaceholder(),
                onLike = { onCommentTap(item) },
                isMine = item.author?.userId?.toString() == unknownAuthorName,
                stampUrl = formatText,
                onDelete = { onTitleTap(item) },
                onReport = { onCommentAction(item, index) },
                onClickShowComment = { onAuthorTitleClick(item.id) },
            )

            // Dividers go only between rows, none after the last one, so a single comment has no
            // divider.
            if (index != comments.lastIndex) {
                Divider()
            }
        }
    }
}

// Adds one row per comment, keyed by the comment id, and a trailing loading row while the next page loads.
private fun LazyListScope.addCommentItems(
    comments: List<CommentsItem>,
    isPagingLoadingVisible: Boolean,
    authorUid: String,
    selectedEmotionIds: Set<String>,
    onProfileClick: (CommentsItem) -> Unit,
    onMenuClick: (CommentsItem) -> Unit,
    onEmotionClick: (CommentsItem) -> Unit,
    onTranslationClick: (Int, CommentsItem) -> Unit,
    onWriteReplyClick: (CommentsItem) -> Unit,
) {
    // commentIdOf keys each row by comment id, so a row keeps its state when comments above it are
    // added or removed. LazyColumn requires unique keys, and two comments with the same id would
    // make it throw.
    itemsIndexed(
        items = comments,
        key = ::commentIdOf
    ) { index, comment ->
        MyListCommentItem(
            index = index,
            comment = comment,
            authorUid = authorUid,
            selectedEmotionIds = selectedEmotionIds,
            onProfileClick = onProfileClick,
            onMenuClick = onMenuClick,
            onEmotionClick = onEmotionClick,
            onTranslationClick = onTranslationClick,
            onWriteReplyClick = onWriteReplyClick
        )
    }

    // The loading row is appended after all comments only while isPagingLoadingVisible is true.
    // Its fixed key "append_loading" must not equal any comment id.
    if (isPagingLoadingVisible) {
        item(
            key = "append_loading",
            contentType = null
        ) {
            progressIndicatorItem()
        }
    }
}

/**
 * Login prompt with a close icon, a heading, a description and two stacked buttons. Every callback
 * defaults to a no-op for previews.
 */
@Composable
fun MyListCommentLoginModal(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // Only the top corners are rounded by 16dp, which fits its use inside the ModalBottomSheet of
    // MyListCommentLoginSheet.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = DrasaviaTheme.colors.modalBackground
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arrangement.End pushes the close button to the trailing edge of a full-width row,
            // which is the top-right corner in left-to-right layouts.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(onClick = onCloseClick, content = { StrokeIcon20(MyIcon.CLOSE) })
            }
            Text(
                text = stringResource(id = R.string.login_modal_desc),
                style = appTypography().heading,
                color = appColors().primaryText
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.login_modal_title),
                style = appTypography().body,
                color = appColors().secondaryText
            )
            Spacer(modifier = Modifier.height(28.dp))
            // The primary action is 40dp tall with 8dp corners, overriding GradientPrimaryButton's
            // 48dp and 12dp defaults.
            GradientPrimaryButton(
                text = stringResource(id = R.string.btn_go_login),
                onClick = onLoginClick,
                style = appTypography().button,
                cornerRadius = 8.dp,
                height = 40.dp
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The secondary button gets the same height and corners so both buttons line up.
            // MyListCommentLoginSheet makes it open sign-up.
            OutlinedPrimaryButton(
                text = stringResource(id = R.string.btn_cancel),
                onClick = onCancelClick,
                textStyle = appTypography().button,
                cornerRadius = 8.dp,
                buttonHeight = 40.dp
            )
        }
    }
}

/**
 * The index is not read. The parameter is there so the function fits the (index, item) -> key
 * shape that itemsIndexed expects.
 */
private fun commentIdOf(index: Int, comment: CommentsItem): Any {
    return comment.id
}

// The screen that loads a my-list's comments, keeps their state and hands it to the content composable.
@SuppressLint("ContextCastToActivity")
@Composable
fun MyListCommentScreen() {
    // This flag is later passed as the guest flag, so in previews the body treats the user as a
    // guest and reads no UserPreference value.
    val inspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    // as? yields null when the context is not an Activity, and every later use of activity checks
    // for null.
    val activity = context as? Activity
    val viewModel: MyListCommentViewModel = viewModel()
    // The id is read once per activity. A missing extra or a null activity gives -1, and every
    // check below treats ids of 0 or less as no list.
    val myListId = remember(activity) {
        activity?.intent?.getIntExtra("mylist_id", -1) ?: -1
    }
    // This is the spoiler flag for the next post. handleSend sends it and handleSendResult resets
    // it to false after a successful post.
    val isSpoiler = remember { mutableStateOf(false) }
    // The stamp chosen for the next post, or null when none is chosen. A stamp posted with empty
    // text goes through onStampSend.
    val selectedItem = remember { mutableStateOf<StampItem?>(null) }

    // Holds the ids of comments whose spoiler cover the user has opened, and the list shows those
    // comments in full.
    val spoilerRemoved = viewModel.getSpoilerRemoved().collectAsStateWithLifecycle()
    val selectedStampSetId = viewModel.getSelectedStampSetId().collectAsStateWithLifecycle()
    // Recent stamps come from a flow collected with an empty list as the initial value, so nothing
    // shows until the first emission.
    val recentStamps = viewModel.recentStampImages()
        .collectAsStateWithLifecycle(initialValue = emptyList())
    // This is passed down as isPanelOpen and closed by handleSendResult after a successful post.
    val isStampSheetVisible = remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Logs the screen view once per list id. For ids of 0 or less the keyword is null rather than
    // "-1".
    LaunchedEffect(myListId) {
        val oshicomicId = myListId.takeIf { it > 0 }?.toString()
        lcs(LCS.OSHICOMIC_COMMENT, keyword = oshicomicId)
    }

    // Restores the unsent comment draft saved for this my-list.
    val input = remember(myListId) {
        // For positive ids the draft saved in MyListPreference is restored, and otherwise the
        // input starts empty. This matches MyListCommentScreen_handleCommentChange, which saves
        // drafts only for positive ids.
        mutableStateOf(if (myListId > 0) MyListPreference.getCommentDraft(myListId) else "")
    }

    // window is null when there is no activity, and then the soft input mode is left untouched.
    val window = activity?.window
    if (window != null) {
        DisposableEffect(window) {
            // The current mode is captured before the change so onDispose can restore it when the
            // screen leaves composition or the window changes.
            val previousMode = window.attributes.softInputMode
            // ADJUST_RESIZE shrinks the window above the keyboard so the bottom input bar stays
            // visible. This replaces the whole mode, state bits included, unlike
            // adjustSoftInputMode, which swaps only the adjust bits.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            onDispose {
                window.setSoftInputMode(previousMode)
            }
        }
    }

    // The comment load and the stamp fetch start on entry and run again only if myListId changes.
    LaunchedEffect(myListId) {
        viewModel.loadComments(myListId)
        viewModel.getStamps()
    }

    val uiState = viewModel.uiState
    // Holds the latest error-dialog message. collectErrorMessage writes it, and the input bar's
    // reset callback sets it back to "".
    val errorMessage = remember { mutableStateOf("") }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(lifecycleOwner, viewModel) {
        // repeatOnLifecycle runs the collector each time the lifecycle reaches STARTED and cancels
        // it on stop, so no events are consumed while the screen is in the background.
        lifecycleOwner.lifecycle.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            block = collectErrorMessage(viewModel, errorMessage)
        )
    }

    // commentScreenContent takes its many arguments by position, so this order must follow its
    // parameter list.
    ComicoThemeLocals.DrasaviaTheme(false) {
        commentScreenContent(inspectionMode, viewModel, myListId, activity, uiState, input, keyboardController, focusManager, selectedItem, isSpoiler, isStampSheetVisible, errorMessage, selectedStampSetId, recentStamps, spoilerRemoved)
    }
}

/**
 * Lays out the screen and owns the state only it uses: guest status, the login sheet, the pending
 * delete and the report launcher. The guest state it derives is shared by the send, report and
 * bottom-bar paths.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
private fun MyListCommentScreenBody(
    uiState: MyListCommentUiState,
    myListId: Int,
    activity: Activity?,
    model: MyListCommentViewModel,
    isGuest: Boolean,
    listState: State<Set<String>>,
    showReplyDialog: MutableState<Boolean>,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    isPosting: MutableState<Boolean>,
    isPanelOpen: MutableState<Boolean>,
    commentText: MutableState<String>,
    stampSelected: MutableState<StampItem?>,
    errorMessage: MutableState<String>,
    selectedStampSetId: State<String>,
    recentStamps: State<List<StampItem>>,
) {
    // When isGuest is true no flow is read. Otherwise the guest flow from UserPreference is used,
    // and a failure while getting it yields null, which selects the fallback below.
    val isGuestFlow = remember(isGuest) {
        if (isGuest) null else runCatching { UserPreference.isGuestFlow }.getOrNull()
    }
    val currentIsGuest = remember(isGuest) {
        // The fallback guest flag is read once per isGuest value. If the read throws, getOrDefault
        // treats the user as a guest.
        mutableStateOf(if (isGuest) true else runCatching { UserPreference.isGuest() }.getOrDefault(true))
    }
    // The flow's live value is preferred, so a change in guest status reaches this screen. Without
    // a flow the value stays as first read.
    val isGuestState =
        isGuestFlow?.collectAsStateWithLifecycle() ?: currentIsGuest

    // Controls the login bottom sheet. The input bar's login button sets it to true, and
    // dismissing the sheet sets it to false.
    val showSheet = remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open straight to full height with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The comment waiting for delete confirmation. A non-null value shows the AlertDialog below,
    // and every dialog path resets it to null.
    val pending = remember { mutableStateOf<CommentsItem?>(null) }

    val stampSet = model.getStampSet().collectAsStateWithLifecycle()

    val ctx = LocalContext.current
    // This is recomputed when the guest state flips, so the user id is read again after sign-in.
    // Guests and failed reads give "", and MyListCommentList compares this value with author ids
    // to mark the user's own comments.
    val ownerUserId = remember(isGuestState.value, isGuest) {
        if (isGuest) {
            ""
        } else {
            runCatching { UserPreference.getUserId() }.getOrNull().orEmpty()
        }
    }

    // Report screens start through this launcher, so their results reach handleReportResult with
    // the list id captured here.
    val reportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { result -> handleReportResult(myListId, model, result) }
    )

    // Runs again whenever the activity or list id changes; the reload receiver is removed on
    // dispose.
    DisposableEffect(activity, myListId) {
        // registerReloadReceiver returns the onDispose result that removes the receiver, so an id
        // change swaps receivers without leaving the old one registered.
        registerReloadReceiver(activity, myListId, model)
    }

    // The bottom bar and body receive the shared states by position, so each argument list must
    // follow the callee's parameter order.
    Scaffold(
        topBar = {
            MyListCommentTopBar(uiState, activity, myListId, model)
        },
        containerColor = DrasaviaTheme.colors.background,
        bottomBar = {
                MyListCommentBottomContent(
                    commentText,myListId,isGuestState,activity,model,keyboard,focusManager,ctx,stampSelected,isPosting,isPanelOpen,errorMessage,selectedStampSetId,recentStamps,stampSet,showSheet
                )
        }
    ) { padding ->
        MyListCommentBody(uiState,model,ctx,myListId,ownerUserId,isGuestState,activity,reportLauncher,listState,pending,padding)
    }

    // The sheet is composed only while showSheet is true, and a swipe or scrim tap sets it back to
    // false.
    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            sheetState = sheetState
        ) {
            MyListCommentLoginSheet(activity, showSheet)
        }
    }

    // Confirmation dialog for the comment waiting to be deleted
    val pendingItem = pending.value
    // The value is copied into a local so the dialog's callbacks all refer to one non-null item
    // even after the state changes.
    if (pendingItem != null) {
        AlertDialog(
            onDismissRequest = { pending.value = null },
            confirmButton = {
                DeleteConfirmButton(model, myListId, pendingItem, ctx, pending)
            },
            dismissButton = {
                DeleteCancelButton(pending)
            },
            title = { DeleteCommentDialogTitle() },
            text = { DeleteCommentDialogText() },
        )
    }

}
/**
 * An already-liked comment gets a toast and returns before logging, so analytics counts only like
 * requests that are actually sent.
 */
private fun handleLike(ctx: Context, myListId: Int, model: MyListCommentViewModel, item: CommentsItem) {
    if (item.reaction.liked) {
        showToast(ctx, R.string.app_comment_like_already.toStringFromRes)
        return
    }
    nclick(NClick.OSHICOMIC_COMMENT_GOOD, keyword = myListId.toString())
    // The like is sent with the list id and comment id, and its result reaches handleLikeResult
    // through the callback.
    model.likeComment(myListId, item.id) { success, msg, code ->
        handleLikeResult(ctx, success, msg, code)
    }
}

/**
 * On success a toast shows only if the server sent a non-blank message. On failure a toast always
 * shows: a null or blank message falls back to common_error_generic, so msg "  " shows the generic
 * text.
 */
private fun handleLikeResult(ctx: Context, success: Boolean, msg: String?, code: Int?) {
    if (success) {
        if (!msg.isNullOrBlank()) showToast(ctx, msg)
    } else {
        showToast(ctx, msg?.ifBlank { ctx.getString(R.string.common_error_generic) } ?: ctx.getString(R.string.common_error_generic))
    }
}

private fun handleReport(
    activity: Activity?,
    ctx: Context,
    reportLauncher: ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    isGuestState: State<Boolean>,
    myListId: Int,
    item: CommentsItem,
    index: Int
) {
    // The guest check comes first, so a guest never reaches the already-reported check or the
    // report screen.
    if (isGuestState.value) {
        // Guests are sent to sign-in first
        if (activity != null) {
            val intent = Intent(activity, AccountActivity::class.java)
            intent.putExtras(
                bundleOf(
                    AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                    AccountActivity.IS_SHOW_WARRING_POPUP to true,
                )
            )
            // This starts sign-in for a result with request code 90 and fixed transition
            // resources, the same values handleSend uses.
            activity.startActivityForResult(intent, 90, null)
            activity.overridePendingTransition(2130771980, 2130771982)
        }
        return
    }
    // A comment that is already reported returns silently, with no toast, unlike the already-liked
    // case in handleLike.
    if (item.reaction.reported) return
    // contentType falls back to "" when null. myListId is added only for positive ids, so a
    // missing key stands for no list.
    val reportParams = Bundle().apply {
        putString("contentType", item.contentType ?: "")
        putString("commentId", item.id)
        putInt("position", index)
        if (myListId > 0) {
            putInt("myListId", myListId)
        }
    }
    val intent = Intent(ctx, EmptyActivity::class.java).apply {
        putExtras(
            Bundle(reportParams).apply {
                putString("FRAGMENT", CommentReportFragment::class.java.canonicalName)
            },
        )
    }
    // The launcher is used instead of startActivity so that the result is routed to
    // handleReportResult.
    reportLauncher.launch(intent)
}

private fun handleDeleteRequest(pending: MutableState<CommentsItem?>, item: CommentsItem) {
    pending.value = item
}

private fun handleSend(
    activity: Activity?,
    model: MyListCommentViewModel,
    myListId: Int,
    isGuestState: State<Boolean>,
    stampSelected: MutableState<StampItem?>,
    isPosting: MutableState<Boolean>,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    ctx: Context,
    isPanelOpen: MutableState<Boolean>,
    commentText: MutableState<String>,
    message: String
) {
    // The text is trimmed before posting, so "  hi \n" is sent as "hi". A stamp-only post arrives
    // here with "".
    val trimmed = message.trim()
    // A guest gets the same sign-in redirect as in handleReport, and the typed text stays in the
    // input and in the saved draft.
    if (isGuestState.value) {
        // Guests are sent to sign-in first
        if (activity != null) {
            val intent = Intent(activity, AccountActivity::class.java)
            intent.putExtras(
                bundleOf(
                    AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                    AccountActivity.IS_SHOW_WARRING_POPUP to true,
                )
            )
            activity.startActivityForResult(intent, 90, null)
            activity.overridePendingTransition(2130771980, 2130771982)
        }
        return
    }
    // The post carries the selected stamp, which may be null, and isPosting.value as the spoiler
    // flag. All UI cleanup waits for the callback.
    model.postComment(
        myListId = myListId,
        text = trimmed,
        stampItem = stampSelected.value,
        spoiler = isPosting.value,
    ) { success, msg, _ ->
        handleSendResult(
            success,
            msg,
            keyboard,
            focusManager,
            ctx,
            stampSelected,
            isPosting,
            isPanelOpen,
            myListId,
            commentText
        )
    }
}

private fun handleSendResult(
    success: Boolean,
    msg: String?,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    ctx: Context,
    stampSelected: MutableState<StampItem?>,
    isPosting: MutableState<Boolean>,
    isPanelOpen: MutableState<Boolean>,
    myListId: Int,
    commentText: MutableState<String>
) {
    // On success the stamp, spoiler flag and panel are cleared, the keyboard is hidden and focus
    // dropped, and then the draft is emptied both in memory and in MyListPreference.
    if (success) {
        stampSelected.value = null
        isPosting.value = false
        isPanelOpen.value = false
        keyboard?.hide()
        focusManager.clearFocus()
        MyListCommentScreen_handleCommentChange(myListId, commentText, "")
        if (!msg.isNullOrBlank()) showToast(ctx, msg)
    } else {
        // On failure the text, stamp and flags are kept so the user can resend. Only a toast
        // appears, with the generic text when the message is null or blank.
        showToast(ctx, msg?.ifBlank { ctx.getString(R.string.common_error_generic) } ?: ctx.getString(R.string.common_error_generic))
    }
}

/**
 * Every edit updates the state and, for ids above 0, saves the draft, so the text survives leaving
 * the screen. For id -1 the draft lives only in memory.
 */
internal fun MyListCommentScreen_handleCommentChange(myListId: Int, commentText: MutableState<String>, value: String) {
    commentText.value = value
    if (myListId > 0) {
        MyListPreference.saveCommentDraft(myListId, value)
    }
}

// Scaffold content of the comment list screen: loading, error, empty and list states.
@Composable
private fun MyListCommentBody(
    uiState: MyListCommentUiState,
    viewModel: MyListCommentViewModel,
    context: Context,
    titleNo: Int,
    query: String,
    isLoggedIn: State<Boolean>,
    activity: Activity?,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    spoilerRemovedIdsState: State<Set<String>>,
    deleteTarget: MutableState<CommentsItem?>,
    innerPadding: PaddingValues
) {
    // This modifier applies the Scaffold's inner padding to every state except the list, which
    // gets it through contentPadding instead.
    val modifier = Modifier.fillMaxSize().padding(innerPadding)
    // The branch order sets the priority: the full-screen spinner only while nothing is loaded,
    // then any error, then the empty view, then the list. Example: isLoading with 10 comments
    // skips this branch and shows the list with the overlay spinner, while an error with 10
    // comments shows only the error view.
    if (uiState.isLoading && uiState.comments.isEmpty()) {
        Box(modifier = modifier) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = DrasaviaTheme.colors.indicator
            )
        }
    } else if (uiState.errorMessage != null) {
        CommentError(viewModel::retry, modifier)
    } else if (uiState.comments.isEmpty()) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The empty state shows a 64dp icon, then a centered title and description with
                // 24dp side padding.
                Icon(
                    painter = painterResource(R.drawable.img_video_no_content),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = DrasaviaTheme.colors.icon
                )
                Spacer(modifier = Modifier.height(24.dp))
                val emptyTitle = stringResource(R.string.no_comment_for_this_series)
                Text(
                    text = emptyTitle,
                    color = DrasaviaTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = DrasaviaTheme.typography.title
                )
                Spacer(modifier = Modifier.height(4.dp))
                val emptyDesc = stringResource(R.string.comment_here_to_leave_a_comment)
                Text(
                    text = emptyDesc,
                    color = DrasaviaTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = DrasaviaTheme.typography.body
                )
            }
        }
    } else {
        // Keyed on the sort so the list state is recreated when the sort changes.
        key(uiState.sort) {
            // Arguments are positional and follow MyListCommentList's parameter order: titleNo is
            // the list id, query is the owner user id compared with comment authors, and the stamp
            // lambda turns a null URL into "". The top and bottom padding add 16dp to the Scaffold
            // insets, so a 64dp top bar puts the first row 80dp down.
            MyListCommentList(
                uiState.sort,
                uiState.comments,
                spoilerRemovedIdsState.value,
                { comment: CommentsItem -> handleLike(context, titleNo, viewModel, comment) },
                query,
                { comment: CommentsItem -> handleDeleteRequest(deleteTarget, comment) },
                { comment: CommentsItem, position: Int ->
                    handleReport(activity, context, launcher, isLoggedIn, titleNo, comment, position)
                },
                uiState.isLoadingMore,
                { viewModel.loadMore() },
                { it: String -> viewModel.getCommentStampUrl(it).orEmpty() },
                { it: String -> viewModel.addToSpoilerRemoved(it) },
                uiState.hasMore,
                PaddingValues(
                    top = 16.dp + innerPadding.calculateTopPadding(),
                    bottom = 16.dp + innerPadding.calculateBottomPadding()
                )
            )
        }

        // Overlay a progress indicator while a refresh is running over existing comments.
        if (uiState.isLoading) {
            // The overlay fills the same padded area and sits above the list because it is
            // composed after it.
            Box(modifier = modifier) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = DrasaviaTheme.colors.indicator
                )
            }
        }
    }
}

// Dismiss handler of the login bottom sheet.
private fun dismissLoginSheet(signInState: MutableState<Boolean>) {
    // Has the same effect as the sheet's onDismissRequest: setting the flag to false removes the
    // sheet.
    signInState.value = false
}

// Content of the login bottom sheet; sign in and sign up open the account screen.
@Composable
private fun ColumnScope.MyListCommentLoginSheet(
    activity: Activity?,
    signInState: MutableState<Boolean>
) {
    // Both buttons close the sheet before starting AccountActivity. The login button opens sign-in
    // with sign-up hidden, the cancel button opens sign-up, and both show a close button.
    MyListCommentLoginModal(
        Modifier,
        onCloseClick = { signInState.value = false },
        onLoginClick = {
            signInState.value = false
            if (activity != null) {
                val intent = Intent(activity, AccountActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                        AccountActivity.IS_SHOW_SIGNUP to false,
                        AccountActivity.IS_CLOSE_BUTTON to true
                    )
                )
                // The screen is started without a result, so a new sign-in reaches this screen
                // only through isGuestState.
                activity.startActivity(intent, null)
            }
        },
        onCancelClick = {
            signInState.value = false
            if (activity != null) {
                val intent = Intent(activity, AccountActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        AccountActivity.FRAGMENT_INTENT_KEY to "SIGNUP",
                        AccountActivity.IS_SHOW_SIGNUP to true,
                        AccountActivity.IS_CLOSE_BUTTON to true
                    )
                )
                activity.startActivity(intent, null)
            }
        }
    )
}

// 削除確認ダイアログの外側タップで閉じる。
private fun dismissDeleteDialog(deleteTarget: MutableState<CommentsItem?>) {
    // Setting the target to null hides the dialog without deleting anything.
    setDeleteTarget(deleteTarget, null)
}

/**
 * Confirm button of the delete dialog, drawn in the theme's primary color.
 */
@Composable
private fun DeleteConfirmButton(
    model: MyListCommentViewModel,
    listId: Int,
    item: CommentsItem,
    context: Context,
    deleteTarget: MutableState<CommentsItem?>,
) {
    // The click runs confirmDelete with the item captured when the dialog was shown.
    TextButton(
        onClick = { confirmDelete(model, listId, item, deleteTarget, context) },
        colors = ButtonDefaults.textButtonColors(contentColor = DrasaviaTheme.colors.primary),
    ) {
        Text(text = stringResource(android.R.string.ok))
    }
}

private fun confirmDelete(
    model: MyListCommentViewModel,
    listId: Int,
    item: CommentsItem,
    deleteTarget: MutableState<CommentsItem?>,
    context: Context,
) {
    // The target is cleared first, so the dialog closes at once instead of waiting for the
    // server's answer.
    setDeleteTarget(deleteTarget, null)
    // The delete goes through the view model with the list and comment ids, and showDeleteResult
    // shows the outcome.
    model.deleteComment(listId, item.id) { success, message, code ->
        showDeleteResult(context, success, message, code)
    }
}

// サーバーからのメッセージが空の場合は既定の文言でトーストを出す。
private fun showDeleteResult(context: Context, success: Boolean, message: String?, code: Int?) {
    // Both branches prefer a non-blank server message and fall back to a fixed string resource, a
    // different one for success and for failure. A failure with message "" shows the failure
    // fallback.
    val text = if (success) {
        message?.takeIf { it.isNotBlank() } ?: context.getString(2131951867)
    } else {
        message?.takeIf { it.isNotBlank() } ?: context.getString(2131952972)
    }
    context.showToast(text, 0)
}

/**
 * Cancel button of the delete dialog. It clears the target just as tapping outside does.
 */
@Composable
private fun DeleteCancelButton(deleteTarget: MutableState<CommentsItem?>) {
    TextButton(
        onClick = { cancelDelete(deleteTarget) },
        colors = ButtonDefaults.textButtonColors(contentColor = DrasaviaTheme.colors.primary),
    ) {
        Text(text = stringResource(android.R.string.cancel))
    }
}

private fun cancelDelete(deleteTarget: MutableState<CommentsItem?>) {
    setDeleteTarget(deleteTarget, null)
}

/**
 * Returns the state's value. MyListCommentBottomContent passes the guest state here.
 */
private fun isPosting(state: State<Boolean>): Boolean = state.value

private fun isMenuVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setMenuVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

private fun getDeleteTarget(state: MutableState<CommentsItem?>): CommentsItem? = state.value

private fun setDeleteTarget(state: MutableState<CommentsItem?>, item: CommentsItem?) {
    state.value = item
}

private fun getStamps(state: State<List<Stamp>>): List<Stamp> = state.value

// 通報画面から戻ったとき、別リストの結果でなければ対象コメントを通報済みにする。
private fun handleReportResult(listId: Int, model: MyListCommentViewModel, result: ActivityResult) {
    // Only RESULT_OK counts, so a cancelled report screen changes nothing.
    if (result.resultCode == Activity.RESULT_OK) {
        val data: Intent? = result.data
        val reportedCommentId = data?.getStringExtra("extra_reported_comment_id")
        val reportedPosition = data?.getIntExtra("extra_reported_comment_position", -1)
        val reportedMyListId = data?.getIntExtra("extra_reported_mylist_id", -1)
        // Missing or negative positions become null, so -1 is never passed on as an index.
        val position = if (reportedPosition != null && reportedPosition >= 0) reportedPosition else null
        // The comment is marked unless the result names a different positive list. Example: with
        // current list 5, a result for list 7 is ignored, while 5, 0, -1 or no data are marked.
        // Without data, both the id and the position reach markCommentReported as null.
        if (reportedMyListId == null || reportedMyListId <= 0 || reportedMyListId == listId) {
            model.markCommentReported(reportedCommentId, position)
        }
    }
}

private fun DisposableEffectScope.registerReloadReceiver(
    activity: Activity?,
    listId: Int,
    model: MyListCommentViewModel,
): DisposableEffectResult {
    // The lambda is kept in one val so the same instance is handed to both addEventReceiver and
    // removeEventReceiver.
    val receiver: (Int) -> Unit = { value -> reloadComments(listId, model, value) }
    // With no activity nothing is registered, and onDispose has nothing to remove.
    activity?.addEventReceiver("COMMENT_RELOAD", receiver)
    return onDispose {
        activity?.removeEventReceiver("COMMENT_RELOAD", receiver)
    }
}

private fun reloadComments(listId: Int, model: MyListCommentViewModel, value: Int) {
    // A positive id reloads that list with true as the second argument. Otherwise retry is called,
    // since there is no list id to load.
    if (listId > 0) {
        model.loadComments(listId, true)
    } else {
        model.retry()
    }
}

/**
 * Connects the app bar to the screen: close finishes the activity and the sort button moves on to
 * the next sort.
 */
@Composable
private fun MyListCommentTopBar(
    state: MyListCommentUiState,
    activity: Activity?,
    listId: Int,
    model: MyListCommentViewModel,
) {
    // Positional arguments in CommentAppBar's order: total count, close action, sort label and
    // sort action.
    CommentAppBar(
        state.totalCount,
        { finishActivity(activity) },
        state.sort.sortLabelRes,
        { toggleCommentSort(state, listId, model) },
    )
}

private fun finishActivity(activity: Activity?) {
    activity?.finish()
}

private fun toggleCommentSort(state: MyListCommentUiState, listId: Int, model: MyListCommentViewModel) {
    // state.sort.nextSort(), the sort after the current one, is logged before toggleSort runs.
    // Example: list 12 gives the keyword "listId=12&" followed by that sort's type, and list 0
    // gives the type alone.
    val sort = state.sort.nextSort()
    val myListId: Int? = if (listId <= 0) null else listId
    val params = listOfNotNull(myListId?.let { "listId=$it" }, sort.type).joinToString("&")
    nclick(NClick.OSHICOMIC_COMMENT_ORDER, keyword = params)
    model.toggleSort()
}

/**
 * Bottom area: an optional preview of the selected stamp above the input bar, with each bar
 * callback wired to the send, draft, stamp or guideline handler.
 */
@Composable
private fun MyListCommentBottomContent(
    inputText: MutableState<String>,
    listId: Int,
    isPostingState: State<Boolean>,
    activity: Activity?,
    model: MyListCommentViewModel,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    context: Context,
    selectedStamp: MutableState<StampItem?>,
    isInputActive: MutableState<Boolean>,
    isStampSheetVisible: MutableState<Boolean>,
    noticeText: MutableState<String>,
    displayName: State<String>,
    stampItems: State<List<StampItem>>,
    stamps: State<List<Stamp>>,
    isGuideVisible: MutableState<Boolean>,
) {
    Column {
        val stamp = selectedStamp.value
        if (stamp != null) {
            // The first lambda clears the stamp, and the second posts it at once through
            // onStampSend with empty text.
            SelectedStampPreview(
                stamp.imageUrl,
                { clearSelectedStamp(selectedStamp) },
                {
                    onStampSend(
                        selectedStamp, activity, model, listId, isPostingState, isInputActive,
                        keyboardController, focusManager, context, isStampSheetVisible, inputText,
                    )
                },
            )
        }
        // Arguments are positional and follow CommentBottomBar's parameter order. showCommentInput
        // is the negated isPostingState, which holds the caller's guest state. Guests therefore
        // get the login button, whose click shows the login sheet through isGuideVisible.
        CommentBottomBar(
            inputText.value,
            selectedStamp.value != null,
            2131952538,
            noticeText.value,
            displayName.value,
            stampItems.value.toImmutableList(),
            getStamps(stamps).toImmutableList(),
            isInputActive.value,
            isStampSheetVisible.value,
            { visible -> isStampSheetVisible.value = visible },
            { text -> MyListCommentScreen_handleCommentChange(listId, inputText, text) },
            { text ->
                onCommentSend(
                    selectedStamp, activity, model, listId, isPostingState, isInputActive,
                    keyboardController, focusManager, context, isStampSheetVisible, inputText, text,
                )
            },
            { openCommentGuidelines(activity) },
            !isPosting(isPostingState),
            { showModal(isGuideVisible) },
            { requestPermission(model, listId) },
            { noticeText.value = "" },
            { value -> selectStampSet(model, value) },
            { isInputActive.value = !isInputActive.value },
            { item -> selectedStamp.value = item },
            {},
        )
    }
}

/**
 * Removes the stamp preview, and the next post goes out without a stamp.
 */
private fun clearSelectedStamp(selectedStamp: MutableState<StampItem?>) {
    selectedStamp.value = null
}

private fun isStampListOpen(state: MutableState<Boolean>): Boolean = state.value

private fun setStampListOpen(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun selectedStamp(state: MutableState<StampItem?>): StampItem? = state.value

private fun setSelectedStamp(state: MutableState<StampItem?>, item: StampItem) { state.value = item }

private fun getStringSet(state: State<Set<String>>): Set<String> = state.value

private fun getStateText(state: State<String>): String = state.value

private fun setSheetVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun getText(state: MutableState<String>): String = state.value

private fun setText(state: MutableState<String>, value: String) { state.value = value }

private fun getInputText(state: MutableState<String>): String = state.value

internal fun setInputText(state: MutableState<String>, value: String) { state.value = value }

// Switches the window to the keyboard mode used by this screen and restores the previous mode on dispose.
private fun DisposableEffectScope.adjustSoftInputMode(window: Window): DisposableEffectResult {
    val softInputMode = window.attributes.softInputMode
    // Kotlin's infix and/or share one precedence and run left to right, so the adjust bits are
    // cleared first and then replaced while the state bits are kept. Example: PAN 0x20 with
    // ALWAYS_VISIBLE 0x05 is 0x25. Masking 0xF0 leaves 0x05, which becomes 0x35 with
    // ADJUST_NOTHING on API 30 and above, or 0x15 with ADJUST_RESIZE below it.
    window.setSoftInputMode(
        softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST.inv() or
            (if (Build.VERSION.SDK_INT >= 30) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    )
    // The exact mode captured before the change is restored, state bits included.
    return onDispose {
        window.setSoftInputMode(softInputMode)
    }
}

private fun onStampSend(
    state: MutableState<StampItem?>,
    activity: Activity?,
    model: MyListCommentViewModel,
    code: Int,
    textState: State<Boolean>,
    sheetState: MutableState<Boolean>,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager,
    context: Context,
    inputState: MutableState<Boolean>,
    stampPanelState: MutableState<String>
) {
    // Logs the stamp post with the selected stamp id, then posts with empty text. By position,
    // code is the list id, textState the guest state, sheetState the spoiler flag, inputState the
    // panel flag and stampPanelState the input text.
    nclick(NClick.OSHICOMIC_COMMENT_POST_STAMP, keyword = selectedStamp(state)?.id)
    handleSend(activity, model, code, textState, state, sheetState, controller, focusManager, context, inputState, stampPanelState, "")
}

private fun onSheetVisibleChange(state: MutableState<Boolean>, visible: Boolean) {
    setSheetVisible(state, visible)
}

private fun onCommentSend(
    state: MutableState<StampItem?>,
    activity: Activity?,
    model: MyListCommentViewModel,
    code: Int,
    textState: State<Boolean>,
    sheetState: MutableState<Boolean>,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager,
    context: Context,
    inputState: MutableState<Boolean>,
    stampPanelState: MutableState<String>,
    text: String
) {
    // Same as onStampSend, but with the typed text. The keyword is the selected stamp id, which is
    // null for text-only posts.
    nclick(NClick.OSHICOMIC_COMMENT_POST, keyword = selectedStamp(state)?.id)
    handleSend(activity, model, code, textState, state, sheetState, controller, focusManager, context, inputState, stampPanelState, text)
}

private fun openCommentGuidelines(activity: Activity?) {
    // With a blank guidelines URL or no activity, nothing happens.
    val commentGuidelines = Config.commentGuidelines
    if (commentGuidelines.isNotBlank() && activity != null) {
        // getBundle may return null. An empty bundle still carries the FRAGMENT name so the web
        // view fragment is chosen.
        val bundle = WebViewFragment.getBundle(commentGuidelines) ?: Bundle()
        bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
        val reference = WeakReference(activity.getContext())
        // The intent is built from the context held by the weak reference. If prepareIntent yields
        // null, no activity starts.
        val intent = Intent(reference.get(), EmptyActivity::class.java)
        // Attaches the extras and flags to the intent and hands back the context to start it with.
        val context = ActivityStarter.prepareIntent(intent, bundle, Intent.FLAG_ACTIVITY_NEW_TASK, reference) as Context?
        context?.startActivity(intent)
    }
}

private fun showModal(state: MutableState<Boolean>) {
    setSheetVisible(state, true)
}

private fun requestPermission(model: MyListCommentViewModel, code: Int) {
    // Forwards CommentBottomBar's permission check to the view model with the list id.
    model.checkPermission(code)
}

private fun clearInputText(state: MutableState<String>) {
    setInputText(state, "")
}

private fun selectStampSet(model: MyListCommentViewModel, id: String) {
    model.setStampSetId(id)
}

private fun toggleStampList(state: MutableState<Boolean>) {
    setStampListOpen(state, !isStampListOpen(state))
}

private fun selectStamp(state: MutableState<StampItem?>, item: StampItem) {
    setSelectedStamp(state, item)
}

private fun logStampInputClick() {
    nclick(NClick.OSHICOMIC_COMMENT_INPUTFIELD_STAMP)
}

/**
 * Outlined counterpart of GradientPrimaryButton. Its defaults match the 40dp height and 8dp
 * corners the login modal uses.
 */
@Composable
private fun OutlinedPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = DrasaviaTheme.typography.button,
    cornerRadius: Dp = 8.dp,
    buttonHeight: Dp = 40.dp
) {
    // The button fills the width at buttonHeight with a 1dp primary border. The color passed to
    // Text overrides any color in textStyle, so the label stays primary.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(buttonHeight),
        shape = RoundedCornerShape(cornerRadius),
        border = BorderStroke(1.dp, DrasaviaTheme.colors.primary),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = DrasaviaTheme.colors.primary),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Text(
            text = text,
            color = DrasaviaTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewCommentList() {
    // Previews the whole screen. Without an Activity context, activity is null, myListId is -1 and
    // inspection mode makes the user a guest.
    MyListCommentScreen()
}

@PreviewLightDark
@Composable
private fun PreviewMyListCommentListItem() {
    DrasaviaTheme(false) {
        // Positional arguments: index 0, an empty author uid and no opened spoilers, with no-op
        // callbacks.
        MyListCommentItem(0, previewComment, "", emptySet(), {}, {}, {}, { _, _ -> }, {})
    }
}

@PreviewLightDark
@Composable
private fun PreviewMyListCommentPasswordHelpModal() {
    DrasaviaTheme(false) {
        // Uses the modal's default no-op callbacks.
        MyListCommentLoginModal()
    }
}

// Starts the my-list comment screen for the given list.
fun Activity.myListCommentOpen(mylistId: Int) {
    // The intent returned by t.j gets the list id under "mylist_id", the key MyListCommentScreen
    // reads back with -1 as its default.
    val intent = t.j(this, ComposableScreen.SCREEN_MYLIST_COMMENT)
    intent.putExtra("mylist_id", mylistId)
    startActivity(intent)
}

// Collects the view model's one-off events while the screen is started: toasts are shown at once,
// error dialog messages are written into errorMessage for the input bar to show.
private fun collectErrorMessage(
    viewModel: MyListCommentViewModel,
    errorMessage: MutableState<String>,
): suspend CoroutineScope.() -> Unit = {
    viewModel.events.collect { event ->
        when (event) {
            is MyListCommentUiEvent.ShowToast -> this.showToast(event.message)
            is MyListCommentUiEvent.ShowErrorDialog -> errorMessage.value = event.message
        }
    }
}

// Content of the screen inside the theme: the screen's states handed to the scaffold body. In
// inspection mode the user counts as a guest, so no preference is read.
@Composable
private fun commentScreenContent(
    inspectionMode: Boolean,
    viewModel: MyListCommentViewModel,
    myListId: Int,
    activity: Activity?,
    uiState: MyListCommentUiState,
    input: MutableState<String>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    selectedItem: MutableState<StampItem?>,
    isSpoiler: MutableState<Boolean>,
    isStampSheetVisible: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    selectedStampSetId: State<String>,
    recentStamps: State<List<StampItem>>,
    spoilerRemoved: State<Set<String>>,
) {
    // Created here and passed down as showReplyDialog.
    val showReplyDialog = remember { mutableStateOf(false) }
    // Positional: inspectionMode becomes isGuest, spoilerRemoved becomes listState, isSpoiler
    // becomes isPosting, isStampSheetVisible becomes isPanelOpen, input becomes commentText and
    // selectedItem becomes stampSelected.
    MyListCommentScreenBody(
        uiState, myListId, activity, viewModel, inspectionMode, spoilerRemoved, showReplyDialog,
        keyboardController, focusManager, isSpoiler, isStampSheetVisible, input, selectedItem,
        errorMessage, selectedStampSetId, recentStamps,
    )
}

// One comment row of addCommentItems, drawn with the shared comment item.
@Composable
private fun MyListCommentItem(
    index: Int,
    comment: CommentsItem,
    authorUid: String,
    selectedEmotionIds: Set<String>,
    onProfileClick: (CommentsItem) -> Unit,
    onMenuClick: (CommentsItem) -> Unit,
    onEmotionClick: (CommentsItem) -> Unit,
    onTranslationClick: (Int, CommentsItem) -> Unit,
    onWriteReplyClick: (CommentsItem) -> Unit,
) {
    // Maps this row's callbacks onto CommentListItem: like goes to onEmotionClick, delete to
    // onMenuClick, report to onTranslationClick with the index, and show-comment to
    // onWriteReplyClick. Stamp URLs pass through unchanged.
    CommentListItem(
        comment = comment.copy(spoilers = !selectedEmotionIds.contains(comment.id) && comment.spoilers),
        imageUrl = comment.extractPlaceholder(),
        onLike = { onEmotionClick(comment) },
        isMine = comment.author?.userId?.toString() == authorUid,
        stampUrl = { it },
        onDelete = { onMenuClick(comment) },
        onReport = { onTranslationClick(index, comment) },
        onAuthorClick = onProfileClick,
        onClickShowComment = { onWriteReplyClick(comment) },
    )
}

// Loading row shown under the list while the next page loads.
@Composable
private fun progressIndicatorItem() {
    // A full-width box with 16dp vertical padding centers the spinner below the last comment.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = DrasaviaTheme.colors.indicator)
    }
}

// Icons of this screen drawn at 20dp.
private enum class MyIcon(@DrawableRes val resId: Int) {
    /**
     * Each entry holds a drawable id that StrokeIcon20 draws at 20dp.
     */
    CLOSE(R.drawable.ic_close),
}

@Composable
private fun StrokeIcon20(icon: MyIcon) {
    // Icon's default tint is LocalContentColor, so the icon follows the surrounding content color,
    // and it has no content description.
    Icon(
        painter = painterResource(id = icon.resId),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
    )
}

@Composable
private fun DeleteCommentDialogTitle() {
    Text(text = stringResource(id = R.string.comment_remove_dialog_title))
}

@Composable
private fun DeleteCommentDialogText() {
    Text(text = stringResource(id = R.string.comment_remove_dialog_text))
}

/**
 * Fixed sample for the item preview: a non-spoiler comment with 3 likes, neither liked nor
 * reported, posted at preview time.
 */
private val previewComment = CommentsItem(
    id = "1",
    comment = "コメントのプレビューです。",
    totalLikes = 3,
    reaction = ReactionItem(liked = false, reported = false),
    postedAt = Date(),
    author = AuthorItem(1L, "user", null),
    contentType = "comic",
    contentId = 1,
    contentName = null,
    chapterId = 1,
    chapterName = null,
    chapterThumbnail = null,
    status = null,
    chapterThumbnailAspect = null,
    spoilers = false,
)

