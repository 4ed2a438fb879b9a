/*
 * Abstract data-binding holder for the view_comment_report layout. It exposes an included app bar
 * binding, a divider, an edit text, a recycler view and four text views, plus a ContentItem in
 * mData. The subclass fills the fields and implements setData, and getData returns whatever was
 * last stored. Static bind and inflate factories route through the base class's bind and
 * inflateInternal with this layout's id. The shorter overloads supply DataBindingUtil's default
 * component.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.drasavia.R;
import io.drasavia.model.item.ContentItem;

public abstract class ViewCommentReportBinding extends ViewDataBinding {
  /**
   * Written only through the subclass's setData. It is null until then, and getData returns it as
   * is.
   */
  @Bindable
  protected ContentItem mData;

  /**
   * A nested binding object rather than a view, built by the subclass from the included layout's
   * root.
   */
  @NonNull
  public final ComponentAppbarBinding componentAppbarInclude;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final EditText inquiryEditText;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView reportDescription;

  @NonNull
  public final TextView reportDescriptionNotRequired;

  @NonNull
  public final TextView reportReasonText;

  @NonNull
  public final TextView requiredText;

  /**
   * Parameters come in alphabetical field order, not layout order. The subclass maps its array
   * slots to these positions, so both must be changed together.
   */
  public ViewCommentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentAppbarBinding componentAppbarInclude, View dividerLine, EditText inquiryEditText,
      RecyclerView recyclerview, TextView reportDescription,
      TextView reportDescriptionNotRequired, TextView reportReasonText, TextView requiredText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentAppbarInclude = componentAppbarInclude;
    this.dividerLine = dividerLine;
    this.inquiryEditText = inquiryEditText;
    this.recyclerview = recyclerview;
    this.reportDescription = reportDescription;
    this.reportDescriptionNotRequired = reportDescriptionNotRequired;
    this.reportReasonText = reportReasonText;
    this.requiredText = requiredText;
  }

  /**
   * Implemented by the subclass; this class keeps only the field that getData reads.
   */
  public abstract void setData(@Nullable ContentItem data);

  @Nullable
  public ContentItem getData() {
    return mData;
  }

  /**
   * Uses DataBindingUtil's default component; view should be the root of an inflated
   * view_comment_report layout.
   */
  public static ViewCommentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the result is added to root, which must then be non-null.
   */
  @NonNull
  public static ViewCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's result is cast, so it must be a ViewCommentReportBinding.
    return (ViewCommentReportBinding)bind(component, view, R.layout.view_comment_report);
  }

  @Deprecated
  @NonNull
  public static ViewCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewCommentReportBinding)inflateInternal(inflater, R.layout.view_comment_report, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, then fills in the default component.
   */
  @NonNull
  public static ViewCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewCommentReportBinding)inflateInternal(inflater, R.layout.view_comment_report, null, false, component);
  }
}
