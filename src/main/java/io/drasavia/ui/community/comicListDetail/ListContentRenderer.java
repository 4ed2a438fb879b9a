/*
 * Captures everything the detail screen body needs at construction: list state, label, post id and
 * post, expansion flag, selected ids, action list, callbacks, loading state, and menu and dialog
 * state. It then serves as Compose's three-argument content lambda. Each invoke unpacks the
 * padding, composer and change flags that Compose passes in, and forwards them with every captured
 * value to ComicListDetailScreenKt.renderDetailContent. All fields are final, so changing any
 * captured value means building a new instance.
 */
package io.drasavia.ui.community.comicListDetail;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import collection.ImmutableList2;

import io.drasavia.model.TimeLinePost;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable content lambda that renders the list detail body with the captured state.
public final class ListContentRenderer implements Function3 {
   public final LazyListState listState;
   public final String label;
   public final long postId;
   public final TimeLinePost post;
   public final boolean expanded;
   public final Set selectedIds;
   public final Function2 onAction;
   public final ImmutableList2 actions;
   public final Function1 onSelect;
   public final Function0 onRetry;
   public final Function0 onLoadMore;
   public final State loadingState;
   public final Function0 onRefresh;
   public final MutableState menuState;
   public final MutableState dialogState;

   /**
    * Parameter order mirrors the field order and the leading arguments of renderDetailContent, so
    * positions must stay aligned when a parameter is added or removed.
    */
   public ListContentRenderer(LazyListState listState, String label, long postId, TimeLinePost post, boolean expanded, Set selectedIds, Function2 onAction, ImmutableList2 actions, Function1 onSelect, Function0 onRetry, Function0 onLoadMore, State loadingState, Function0 onRefresh, MutableState menuState, MutableState dialogState) {
      this.listState = listState;
      this.label = label;
      this.postId = postId;
      this.post = post;
      this.expanded = expanded;
      this.selectedIds = selectedIds;
      this.onAction = onAction;
      this.actions = actions;
      this.onSelect = onSelect;
      this.onRetry = onRetry;
      this.onLoadMore = onLoadMore;
      this.loadingState = loadingState;
      this.onRefresh = onRefresh;
      this.menuState = menuState;
      this.dialogState = dialogState;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      PaddingValues padding = (PaddingValues)first;
      Composer composer = (Composer)second;
      // The third argument is Compose's change bitmask; unboxing throws if it is null or not an
      // Integer.
      int changed = (Integer) third;
      // Captured values go first in declaration order, then padding, composer and changed,
      // matching renderDetailContent's signature exactly.
      return ComicListDetailScreenKt.renderDetailContent(this.listState, this.label, this.postId, this.post, this.expanded, this.selectedIds, this.onAction, this.actions, this.onSelect, this.onRetry, this.onLoadMore, this.loadingState, this.onRefresh, this.menuState, this.dialogState, padding, composer, changed);
   }
}
