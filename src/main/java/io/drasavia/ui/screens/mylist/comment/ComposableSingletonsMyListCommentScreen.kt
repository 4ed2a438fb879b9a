/*
 * Holds fixed composable lambdas for the my-list comment screen: button labels, a dialog title and
 * message, two close icons, a loading row for a lazy list, and two preview composables. Each
 * lambda is a val on a singleton object, so the same instance is handed out on every use. The
 * RowScope receivers let the labels fill button content slots, and the LazyItemScope receiver lets
 * the loading row be passed as a list item. The preview lambdas build sample data and render
 * commentListItem and MyListCommentLoginModal inside DrasaviaTheme colors.
 */
package io.drasavia.ui.screens.mylist.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.AuthorItem
import io.drasavia.model.CommentsItem
import io.drasavia.model.ReactionItem
import io.drasavia.ui.common.compose.commentListItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import java.util.Date

// Shared composable lambdas used by the my-list comment screen.
object ComposableSingletonsMyListCommentScreenKt {

  /**
   * No color is set, so the text takes the content color that the enclosing button provides; only
   * the label typography is applied here.
   */
  internal val dialogFirstButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = 2131952684),
      style = DrasaviaTheme.typography.label,
    )
  }

  /**
   * The string id is a literal integer, so it resolves only if it matches a resource in the built
   * app; otherwise stringResource throws.
   */
  internal val dialogSecondButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = 2131951789),
      style = DrasaviaTheme.typography.body,
    )
  }

  /**
   * Unlike the button labels, the dialog texts set textPrimary explicitly instead of inheriting a
   * content color.
   */
  internal val dialogTitle: @Composable () -> Unit = {
    Text(
      text = stringResource(id = 2131952534),
      color = DrasaviaTheme.colors.textPrimary,
      style = DrasaviaTheme.typography.title,
    )
  }

  internal val dialogMessage: @Composable () -> Unit = {
    Text(
      text = stringResource(id = 2131952533),
      color = DrasaviaTheme.colors.textPrimary,
      style = DrasaviaTheme.typography.body,
    )
  }

  /**
   * Has a content description, so screen readers announce it, unlike closeIconWithoutDescription.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Close,
      contentDescription = stringResource(id = 2131951811),
      tint = DrasaviaTheme.colors.iconPrimary,
    )
  }

  internal val outlinedButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = 2131952284),
      style = DrasaviaTheme.typography.body,
    )
  }

  // Loading indicator shown as a list item.
  internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
    Box(
      modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
      contentAlignment = Alignment.Center,
    ) {
      // A 20dp spinner inside a full-width box with 16dp vertical padding gives a row about 52dp
      // tall (20 + 16 + 16).
      CircularProgressIndicator(
        modifier = Modifier.size(20.dp),
        color = DrasaviaTheme.colors.accent,
      )
    }
  }

  /**
   * Sets the accent color itself, so it ignores the button's content color.
   */
  internal val accentTextButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = 2131952542),
      color = DrasaviaTheme.colors.accent,
      style = DrasaviaTheme.typography.label,
    )
  }

  /**
   * A null description marks the icon as decorative, so accessibility services skip it.
   */
  internal val closeIconWithoutDescription: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Close,
      contentDescription = null,
      tint = DrasaviaTheme.colors.iconSecondary,
    )
  }

  /**
   * Date() is created inside the lambda, so each recomposition builds a new sample item stamped
   * with the current time.
   */
  internal val commentItemPreview: @Composable () -> Unit = {
    val item = CommentsItem(
      "comment-1",
      stringResource(R.string.my_list_comment_action_report),
      128,
      ReactionItem(true, false),
      Date(),
      AuthorItem(1L, "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", ""),
      null,
      0,
      null,
      false,
      0,
      null,
      null,
      null,
      null,
      false,
    )
    Surface(color = DrasaviaTheme.colors.surface) {
      // Every callback is a no-op, so the preview shows the item but clicks have no effect; the
      // fifth argument returns a fixed string.
      commentListItem(
        item,
        null,
        {},
        true,
        { "" },
        Modifier.fillMaxWidth().padding(16.dp),
        onLikeClick = {},
        onDislikeClick = {},
        onDeleteClick = {},
      )
    }
  }

  /**
   * The secondary-surface background and 16dp padding show the modal's edges in the preview.
   */
  internal val loginModalPreview: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(DrasaviaTheme.colors.surfaceSecondary)
        .padding(16.dp),
    ) {
      // Called with no arguments, so it relies entirely on its parameter defaults.
      MyListCommentLoginModal()
    }
  }
}
