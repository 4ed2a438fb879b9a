/*
 * Binds the fragment_inquiry_layout layout to typed references for its eleven required views,
 * including a Spinner, two EditText inputs, three dividers and a nested app bar binding. inflate
 * creates the view tree and hands its root to bind. bind checks each id in a fixed order and
 * builds the object only after all eleven lookups succeed. The first absent id stops binding with
 * a NullPointerException naming that id, so callers never see a partly filled binding.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentInquiryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addImageParentLayout;

  @NonNull
  public final Spinner category;

  @NonNull
  public final ComponentAppbarBinding componentAppbar;

  @NonNull
  public final View divider01;

  @NonNull
  public final View divider02;

  @NonNull
  public final View divider03;

  @NonNull
  public final EditText inquiryEmail;

  @NonNull
  public final TextView inquiryEmailCaption;

  @NonNull
  public final EditText questions;

  @NonNull
  public final TextView uploadImageText;

  @NonNull
  public final TextView uploadImageText1;

  /**
   * Private; bind is the only caller and passes only non-null references, matching the NonNull
   * annotations.
   */
  private FragmentInquiryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addImageParentLayout, @NonNull Spinner category,
      @NonNull ComponentAppbarBinding componentAppbar, @NonNull View divider01,
      @NonNull View divider02, @NonNull View divider03, @NonNull EditText inquiryEmail,
      @NonNull TextView inquiryEmailCaption, @NonNull EditText questions,
      @NonNull TextView uploadImageText, @NonNull TextView uploadImageText1) {
    this.rootView = rootView;
    this.addImageParentLayout = addImageParentLayout;
    this.category = category;
    this.componentAppbar = componentAppbar;
    this.divider01 = divider01;
    this.divider02 = divider02;
    this.divider03 = divider03;
    this.inquiryEmail = inquiryEmail;
    this.inquiryEmailCaption = inquiryEmailCaption;
    this.questions = questions;
    this.uploadImageText = uploadImageText;
    this.uploadImageText1 = uploadImageText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params on the root element are not applied and the view is not
    // attached; the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout's own top view. Any attaching happens
    // afterwards by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inquiry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInquiryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.add_image_parent_layout;
      // The result is cast to the declared type on assignment, so a view with this id that is not
      // a LinearLayout throws ClassCastException rather than the missing-view error.
      LinearLayout addImageParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addImageParentLayout == null) {
        break missingId;
      }

      id = R.id.category;
      // Lookups search the root's descendants, not the root, and return the view cast to Spinner.
      Spinner category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.component_appbar;
      View componentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbar == null) {
        break missingId;
      }
      // Only reached once the include's view is confirmed non-null, so the nested bind always gets
      // a real view.
      ComponentAppbarBinding binding_componentAppbar = ComponentAppbarBinding.bind(componentAppbar);

      id = R.id.divider_01;
      View divider01 = ViewBindings.findChildViewById(rootView, id);
      if (divider01 == null) {
        break missingId;
      }

      id = R.id.divider_02;
      View divider02 = ViewBindings.findChildViewById(rootView, id);
      if (divider02 == null) {
        break missingId;
      }

      id = R.id.divider_03;
      View divider03 = ViewBindings.findChildViewById(rootView, id);
      if (divider03 == null) {
        break missingId;
      }

      id = R.id.inquiry_email;
      EditText inquiryEmail = ViewBindings.findChildViewById(rootView, id);
      if (inquiryEmail == null) {
        break missingId;
      }

      id = R.id.inquiry_email_caption;
      TextView inquiryEmailCaption = ViewBindings.findChildViewById(rootView, id);
      if (inquiryEmailCaption == null) {
        break missingId;
      }

      id = R.id.questions;
      EditText questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.upload_image_text;
      TextView uploadImageText = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageText == null) {
        break missingId;
      }

      id = R.id.upload_image_text1;
      TextView uploadImageText1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageText1 == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass. The argument order must follow the constructor,
      // since several parameters share a type and would still compile if swapped.
      return new FragmentInquiryLayoutBinding((LinearLayout) rootView, addImageParentLayout,
          category, binding_componentAppbar, divider01, divider02, divider03, inquiryEmail,
          inquiryEmailCaption, questions, uploadImageText, uploadImageText1);
    }
    // Names only the first missing id. For example, if category and divider_02 are both absent,
    // the message names category, because its check runs second and divider_02 is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
