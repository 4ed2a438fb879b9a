/*
 * Declares the views of the user review list layout (an empty-state text, a RecyclerView and the
 * SwipeRefreshLayout around it) with a slot for the view model. Static factories inflate
 * fragment_user_review_list or bind an existing view. The factories hand off to the data binding
 * library, which builds the concrete subclass and passes these views to the protected constructor.
 */
package jp.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.drasavia.R;
import jp.drasavia.ui.userreview.UserReviewViewModel;

public abstract class FragmentUserReviewListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView userReviewListRecyclerview;

  @NonNull
  public final SwipeRefreshLayout userReviewListRefresh;

  /**
   * Set through setViewmodel. getViewmodel returns it unchanged, and it is null until set.
   */
  @Bindable
  protected UserReviewViewModel mViewmodel;

  /**
   * The list subclass passes 0 for _localFieldCount because it observes no LiveData.
   */
  protected FragmentUserReviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, RecyclerView userReviewListRecyclerview,
      SwipeRefreshLayout userReviewListRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.userReviewListRecyclerview = userReviewListRecyclerview;
    this.userReviewListRefresh = userReviewListRefresh;
  }

  public abstract void setViewmodel(@Nullable UserReviewViewModel viewmodel);

  @Nullable
  public UserReviewViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view.
   */
  @NonNull
  public static FragmentUserReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes straight to inflateInternal together with this layout's resource
    // id.
    return ViewDataBinding.<FragmentUserReviewListBinding>inflateInternal(inflater, R.layout.fragment_user_review_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root view gets its layout parameters only from wherever it is later
   * added.
   */
  @NonNull
  @Deprecated
  public static FragmentUserReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserReviewListBinding>inflateInternal(inflater, R.layout.fragment_user_review_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_user_review_list layout.
   */
  public static FragmentUserReviewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserReviewListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentUserReviewListBinding)bind(component, view, R.layout.fragment_user_review_list);
  }
}
