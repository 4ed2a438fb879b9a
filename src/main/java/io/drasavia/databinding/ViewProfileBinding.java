/*
 * Declares the data-binding class for the view_profile layout. It holds final references to the
 * card views, images, nickname text and layouts, plus the bindable isEditable variable, and leaves
 * the setter abstract for a subclass. Every inflate and bind entry point routes to
 * ViewDataBinding.inflateInternal or the base bind with the layout ID. When no component is given,
 * they use DataBindingUtil's default component.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public abstract class ViewProfileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cameraCardview;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewSmall;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileImageSmall;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final TextView profileNickname;

  @NonNull
  public final ConstraintLayout profileSubLayout;

  /**
   * Backing value of the isEditable variable, null until set and read through getIsEditable. The
   * subclass setter writes it before scheduling a rebind.
   */
  @Bindable
  protected Boolean mIsEditable;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. Each
   * view argument is stored as given, so callers must pass them in exactly this parameter order.
   */
  public ViewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cameraCardview, ImageView cameraImage, CardView cardView, CardView cardViewSmall,
      ImageView profileImage, ImageView profileImageSmall, ConstraintLayout profileLayout,
      TextView profileNickname, ConstraintLayout profileSubLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraCardview = cameraCardview;
    this.cameraImage = cameraImage;
    this.cardView = cardView;
    this.cardViewSmall = cardViewSmall;
    this.profileImage = profileImage;
    this.profileImageSmall = profileImageSmall;
    this.profileLayout = profileLayout;
    this.profileNickname = profileNickname;
    this.profileSubLayout = profileSubLayout;
  }

  /**
   * The implementation stores the value in mIsEditable, marks it dirty and requests a rebind. A
   * null value is allowed and binds as false.
   */
  public abstract void setIsEditable(@Nullable Boolean isEditable);

  @Nullable
  public Boolean getIsEditable() {
    return mIsEditable;
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is forwarded to the library inflater, so attaching happens inside this one
    // call rather than through a separate addView. The result is typed as this abstract class.
    return ViewDataBinding.<ViewProfileBinding>inflateInternal(inflater, R.layout.view_profile, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ViewProfileBinding>inflateInternal(inflater, R.layout.view_profile, null, false, component);
  }

  public static ViewProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view_profile layout ID so the library can pick the matching binding for an
    // already inflated view. The cast assumes the view came from that layout.
    return (ViewProfileBinding)bind(component, view, R.layout.view_profile);
  }
}
