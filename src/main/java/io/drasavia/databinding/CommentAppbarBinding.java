/*
 * Holds references to the views of the comment_appbar layout, and offers static ways to build one.
 * A caller can either inflate that layout or bind a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.comment_appbar.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * layout's root view is exposed as commentAppbar.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.drasavia.R;
import io.drasavia.ui.comment.appbar.CommentAppBarLayout;
import io.drasavia.ui.main.account.myaccount.member.ProfileLayout;

/**
 * Subclasses pass each located view to the constructor; the fields are final, so the set of views
 * is fixed once built.
 */
public abstract class CommentAppbarBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout appbarCollapsing;

  @NonNull
  public final RelativeLayout appbarCollapsingLayout;

  @NonNull
  public final CommentAppBarLayout commentAppbar;

  @NonNull
  public final FrameLayout commentAppbarBorder;

  @NonNull
  public final RelativeLayout commentAppbarContentLayout;

  @NonNull
  public final RelativeLayout commentAppbarCustomLayout;

  @NonNull
  public final ImageView commentAppbarItemLeft;

  @NonNull
  public final LinearLayout commentAppbarLeftLayout;

  @NonNull
  public final TextView commentAppbarTitle;

  @NonNull
  public final FrameLayout commentToolbarBorder;

  /**
   * A ProfileLayout view rather than a nested binding, so callers reach it as a plain view.
   */
  @NonNull
  public final ProfileLayout viewProfileInclude;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * CommentAppbarBindingImpl passes 0.
   */
  public CommentAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout appbarCollapsing, RelativeLayout appbarCollapsingLayout,
      CommentAppBarLayout commentAppbar, FrameLayout commentAppbarBorder,
      RelativeLayout commentAppbarContentLayout, RelativeLayout commentAppbarCustomLayout,
      ImageView commentAppbarItemLeft, LinearLayout commentAppbarLeftLayout,
      TextView commentAppbarTitle, FrameLayout commentToolbarBorder, ProfileLayout viewProfileInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarCollapsing = appbarCollapsing;
    this.appbarCollapsingLayout = appbarCollapsingLayout;
    this.commentAppbar = commentAppbar;
    this.commentAppbarBorder = commentAppbarBorder;
    this.commentAppbarContentLayout = commentAppbarContentLayout;
    this.commentAppbarCustomLayout = commentAppbarCustomLayout;
    this.commentAppbarItemLeft = commentAppbarItemLeft;
    this.commentAppbarLeftLayout = commentAppbarLeftLayout;
    this.commentAppbarTitle = commentAppbarTitle;
    this.commentToolbarBorder = commentToolbarBorder;
    this.viewProfileInclude = viewProfileInclude;
  }

  /**
   * Inflates with the default component and with no parent, so the result is not attached to any
   * view group.
   */
  @NonNull
  public static CommentAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new views are added to root; with false, root, if given, only
   * supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static CommentAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass a component explicitly; the two inflate overloads above delegate to one
   * of the two deprecated ones.
   */
  @NonNull
  @Deprecated
  public static CommentAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<CommentAppbarBinding>inflateInternal(inflater, R.layout.comment_appbar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static CommentAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<CommentAppbarBinding>inflateInternal(inflater, R.layout.comment_appbar, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from comment_appbar, using the default component.
   */
  public static CommentAppbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentAppbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the library returned a binding for comment_appbar, which holds when the
    // view is that layout's root.
    return (CommentAppbarBinding)bind(bindingComponent, view, R.layout.comment_appbar);
  }
}
