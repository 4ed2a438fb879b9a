/*
 * Abstract data-binding holder for the fragment_author_comment_banner layout that exposes the
 * author comment view and the ConstraintLayout root as final fields. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout id, and every bind overload attaches to a
 * view tree that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass such as FragmentAuthorCommentBannerBindingImpl
 * locates the views and fills the fields.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.chapter.contentviewer.view.AuthorCommentView;

public abstract class FragmentAuthorCommentBannerBinding extends ViewDataBinding {
  @NonNull
  public final AuthorCommentView authorCommentView;

  @NonNull
  public final ConstraintLayout authorCommentsViewRoot;

  /**
   * Receives views the subclass has already located. _localFieldCount is passed on to
   * ViewDataBinding, which sizes its observed-field tracking by it.
   */
  public FragmentAuthorCommentBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AuthorCommentView authorCommentView,
      ConstraintLayout authorCommentsViewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorCommentView = authorCommentView;
    this.authorCommentsViewRoot = authorCommentsViewRoot;
  }

  @NonNull
  public static FragmentAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a detached tree, so the XML layout params of the root
    // are not resolved against any parent.
    return ViewDataBinding.<FragmentAuthorCommentBannerBinding>inflateInternal(inflater, R.layout.fragment_author_comment_banner, null, false, component);
  }

  @NonNull
  public static FragmentAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. A null root means nothing is
    // attached.
    return ViewDataBinding.<FragmentAuthorCommentBannerBinding>inflateInternal(inflater, R.layout.fragment_author_comment_banner, root, attachToRoot, component);
  }

  public static FragmentAuthorCommentBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthorCommentBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_author_comment_banner tree.
    return (FragmentAuthorCommentBannerBinding)bind(component, view, R.layout.fragment_author_comment_banner);
  }
}
