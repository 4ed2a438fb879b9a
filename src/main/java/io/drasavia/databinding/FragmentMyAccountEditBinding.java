package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

/**
 * Abstract binding for fragment_my_account_edit: the app bar include and three edit groups (top,
 * middle, bottom; all inside editGroup, the bottom one also in editGroupBottom), each with a caption, a field, a show-password toggle and a divider, plus the
 * warning texts and the find-password button. It has no variables.
 */
public abstract class FragmentMyAccountEditBinding extends ViewDataBinding {
  @NonNull
  public final ComponentAppbarBinding componentAppbar;

  @NonNull
  public final View dividerBot;

  @NonNull
  public final View dividerMid;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView editBotCaption;

  @NonNull
  public final EditText editBotEdit;

  @NonNull
  public final ImageView editBotToggle;

  @NonNull
  public final LinearLayout editGroup;

  /**
   * editGroupBottom sits inside editGroup, so hiding editGroup hides the bottom group as well.
   */
  @NonNull
  public final LinearLayout editGroupBottom;

  @NonNull
  public final LinearLayout editGroupMid;

  @NonNull
  public final TextView editMidCaption;

  @NonNull
  public final EditText editMidEdit;

  @NonNull
  public final ImageView editMidToggle;

  @NonNull
  public final TextView editTopCaption;

  @NonNull
  public final EditText editTopEdit;

  @NonNull
  public final TextView editTopText;

  @NonNull
  public final ImageView editTopToggle;

  @NonNull
  public final TextView findPasswordButton;

  @NonNull
  public final TextView inputWarringText;

  @NonNull
  public final TextView inputWarringTextForTop;

  /**
   * Argument order differs from the field order: editGroup and editGroupBottom come last, so
   * subclasses must pass views in exactly this order.
   */
  protected FragmentMyAccountEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentAppbarBinding componentAppbar, View dividerBot, View dividerMid, View dividerTop, TextView editBotCaption, EditText editBotEdit, ImageView editBotToggle, LinearLayout editGroupMid, TextView editMidCaption, EditText editMidEdit, ImageView editMidToggle, TextView editTopCaption, EditText editTopEdit, TextView editTopText, ImageView editTopToggle, TextView findPasswordButton, TextView inputWarringText, TextView inputWarringTextForTop, LinearLayout editGroup, LinearLayout editGroupBottom) {
    // _localFieldCount is the number of observed fields; the layout has no variables, so nothing
    // is observed through them.
    super(_bindingComponent, _root, _localFieldCount);
    this.componentAppbar = componentAppbar;
    this.dividerBot = dividerBot;
    this.dividerMid = dividerMid;
    this.dividerTop = dividerTop;
    this.editBotCaption = editBotCaption;
    this.editBotEdit = editBotEdit;
    this.editBotToggle = editBotToggle;
    this.editGroupMid = editGroupMid;
    this.editMidCaption = editMidCaption;
    this.editMidEdit = editMidEdit;
    this.editMidToggle = editMidToggle;
    this.editTopCaption = editTopCaption;
    this.editTopEdit = editTopEdit;
    this.editTopText = editTopText;
    this.editTopToggle = editTopToggle;
    this.findPasswordButton = findPasswordButton;
    this.inputWarringText = inputWarringText;
    this.inputWarringTextForTop = inputWarringTextForTop;
    this.editGroup = editGroup;
    this.editGroupBottom = editGroupBottom;
  }

  @NonNull
  public static FragmentMyAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the deprecated overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyAccountEditBinding>inflateInternal(inflater, R.layout.fragment_my_account_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not applied until it is added to a
    // parent.
    return ViewDataBinding.<FragmentMyAccountEditBinding>inflateInternal(inflater, R.layout.fragment_my_account_edit, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated fragment_my_account_edit; bind wraps it and inflates
   * nothing.
   */
  public static FragmentMyAccountEditBinding bind(@NonNull View view) {
    return (FragmentMyAccountEditBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_my_account_edit);
  }
}
