/*
 * Lays out, from top to bottom, an optional preview of the selected stamp, an optional hint bubble
 * and the comment input bar, all driven by state holders the caller passes in. These State values
 * are read during composition, so a change to any of them recomposes this column. Writes go either
 * straight into the MutableState holders or into the ViewModel. Sending a comment and the stamp
 * actions are wrapped in SendCommentAction and CommentListViewModelAction.
 */
package io.drasavia.ui.comment.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import io.drasavia.R
import io.drasavia.model.StampItem
import io.drasavia.ui.common.compose.ButtonComposables
import io.drasavia.ui.component.ToastBubble
import io.drasavia.ui.screens.mylist.comment.CommentBottomBar
import io.drasavia.utils.compose.spaceConfig
import kotlinx.collections.immutable.toImmutableList

/**
 * Bottom part of the comment screen: the selected stamp preview, the stamp hint bubble
 * and the comment input bar.
 *
 * @param viewModel The CommentListViewModel instance.
 */
class CommentScreenContent(
    private val viewModel: CommentListViewModel,
    private val onBack: () -> Unit,
    private val selectedStamp: MutableState<StampItem?>,
    private val isAnonymous: MutableState<Boolean>,
    private val showStampHint: MutableState<Boolean>,
    private val commentText: State<String>,
    private val stampSetId: State<String?>,
    private val stamps: State<List<StampItem>>,
    private val stampSets: State<List<StampItem>>,
    private val commentInput: MutableState<String>,
    private val isStampPanelOpen: MutableState<Boolean>,
    private val isLoading: State<Boolean>,
    private val errorMessage: MutableState<String?>
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The preview shows only while a stamp is selected. Deleting it sets selectedStamp to
            // null, which hides the preview on the next recomposition and also flips the has-stamp
            // flag passed to the bottom bar.
            selectedStamp.value?.let { stampItem ->
                ButtonComposables.SelectedStampButton(stampItem.imageUrl, onDeleteSelectedStamp = { selectedStamp.value = null }, onStampSelected = {
                    viewModel.stampSelectedAction(
                        selectedValue = stampItem,
                        selectedStamp = selectedStamp,
                        isAnonymous = isAnonymous
                    )
                })
            }
            if (showStampHint.value) {
                // zIndex 2 draws the bubble above the bar below it, which the 6dp downward offset
                // makes it overlap.
                ToastBubble(
                    text = stringResource(R.string.comment_post_stamp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = spaceConfig(84.dp, 92.dp))
                        .offset(y = 6.dp)
                        .zIndex(2f)
                )
            }

            // The arguments are positional, so their order must match CommentBottomBar's
            // parameters. SendCommentAction holds the MutableState objects themselves, so it reads
            // the stamp and the anonymity flag when it runs, not when this composes. stamps and
            // stampSets are copied into immutable lists on every recomposition.
            CommentBottomBar(
                commentText.value,
                selectedStamp.value != null,
                R.string.comment_private_input_hint,
                commentInput.value,
                stampSetId.value,
                stamps.value.toImmutableList(),
                stampSets.value.toImmutableList(),
                isAnonymous.value,
                isStampPanelOpen.value,
                { isStampPanelOpen.value = it },
                { viewModel.messageText.value = it },
                SendCommentAction(viewModel, selectedStamp, isAnonymous),
                onBack,
                !isLoading.value,
                { errorMessage.value = null },
                CommentListViewModelAction(viewModel, 0),
                { commentInput.value = "" },
                { viewModel.setStampSetId(it) },
                { isAnonymous.value = !isAnonymous.value },
                { selectedStamp.value = it },
                CommentListViewModelAction(viewModel, 2)
            )
        }
    }
}
