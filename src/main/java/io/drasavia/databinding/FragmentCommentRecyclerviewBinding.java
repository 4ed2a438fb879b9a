/*
 * Holds references to the views of the comment-list screen layout, together with two bindable
 * values: a comment listener and a CommentTextViewModel. The app bar is kept as a nested
 * CommentAppbarBinding rather than as a plain view. Static inflate and bind methods build an
 * instance from R.layout.fragment_comment_recyclerview, as CommentAppbarBinding does for its own
 * layout. Storing and rebinding the two values is left to a subclass through the abstract setters,
 * while the getters here just return the fields.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.drasavia.R;
import io.drasavia.model.CommentTextViewModel;
import io.drasavia.ui.comment.fragment.CommentListFragment;
import io.drasavia.ui.component.EmptyView;

public abstract class FragmentCommentRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addComment;

  @NonNull
  public final Group addCommentGroup;

  @NonNull
  public final ConstraintLayout addTest;

  @NonNull
  public final EditText commentEditText;

  /**
   * A full binding of its own, so the app bar's views are reached through it, for example
   * componentCommentAppbar.commentAppbarTitle.
   */
  @NonNull
  public final CommentAppbarBinding componentCommentAppbar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EmptyView emptyview;

  @NonNull
  public final ConstraintLayout guestAlertLayout;

  @NonNull
  public final TextView guestAlertTextview;

  @NonNull
  public final View guestBar;

  @NonNull
  public final TextView limitCount;

  @NonNull
  public final TextView postButton;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final View verticalBar;

  @Bindable
  protected CommentListFragment.OnCommentListener mListener;

  /**
   * Null until setViewModel runs; getViewModel returns whatever was stored, without a copy or a
   * check.
   */
  @Bindable
  protected CommentTextViewModel mViewModel;

  /**
   * Takes fifteen views plus the nested app bar binding, in the order the subclass's constructor
   * passes them; each is stored once in a final field.
   */
  public FragmentCommentRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addComment, Group addCommentGroup,
      ConstraintLayout addTest, EditText commentEditText,
      CommentAppbarBinding componentCommentAppbar, ComposeView composeView,
      CoordinatorLayout coordinatorLayout, RelativeLayout editLayout, EmptyView emptyview,
      ConstraintLayout guestAlertLayout, TextView guestAlertTextview, View guestBar,
      TextView limitCount, TextView postButton, RecyclerView recyclerview, View verticalBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addComment = addComment;
    this.addCommentGroup = addCommentGroup;
    this.addTest = addTest;
    this.commentEditText = commentEditText;
    this.componentCommentAppbar = componentCommentAppbar;
    this.composeView = composeView;
    this.coordinatorLayout = coordinatorLayout;
    this.editLayout = editLayout;
    this.emptyview = emptyview;
    this.guestAlertLayout = guestAlertLayout;
    this.guestAlertTextview = guestAlertTextview;
    this.guestBar = guestBar;
    this.limitCount = limitCount;
    this.postButton = postButton;
    this.recyclerview = recyclerview;
    this.verticalBar = verticalBar;
  }

  /**
   * The base class only keeps the field; the setter that stores it and requests a rebind belongs
   * to a subclass.
   */
  public abstract void setListener(@Nullable CommentListFragment.OnCommentListener listener);

  @Nullable
  public CommentListFragment.OnCommentListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable CommentTextViewModel viewModel);

  @Nullable
  public CommentTextViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and no parent view.
   */
  @NonNull
  public static FragmentCommentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated views join root; with false, root, if given, only lends
   * layout parameters.
   */
  @NonNull
  public static FragmentCommentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component explicitly; the non-deprecated overloads above
   * reach inflateInternal through it or through the other deprecated overload.
   */
  @NonNull
  @Deprecated
  public static FragmentCommentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCommentRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_comment_recyclerview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentCommentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCommentRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_comment_recyclerview, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_comment_recyclerview, using the default component.
   */
  public static FragmentCommentRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds when the view is the root of fragment_comment_recyclerview, so the library
    // builds a binding of this type.
    return (FragmentCommentRecyclerviewBinding)bind(bindingComponent, view, R.layout.fragment_comment_recyclerview);
  }
}
