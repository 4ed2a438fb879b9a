/*
 * Declares the view references and the isPhone variable for the view_novel_setting layout, and
 * leaves setIsPhone and the binding work to ViewNovelSettingBindingImpl. Every inflate and bind
 * overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout
 * ID. When no component is given they fall back to DataBindingUtil's default component, and those
 * calls return whatever binding object is registered for that layout. Callers read views through
 * the public fields and set the flag through setIsPhone. The change reaches the views only after a
 * rebind.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;

public abstract class ViewNovelSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backgroundColor1;

  @NonNull
  public final RelativeLayout backgroundColor2;

  @NonNull
  public final RelativeLayout backgroundColor3;

  @NonNull
  public final RelativeLayout backgroundColor4;

  @NonNull
  public final RelativeLayout backgroundColor5;

  @NonNull
  public final ConstraintLayout backgroundColorLayout;

  @NonNull
  public final View backgroundInnerColor1;

  @NonNull
  public final View backgroundInnerColor2;

  @NonNull
  public final View backgroundInnerColor3;

  @NonNull
  public final View backgroundInnerColor4;

  @NonNull
  public final View backgroundInnerColor5;

  @NonNull
  public final ImageView font1;

  @NonNull
  public final ImageView font2;

  @NonNull
  public final ImageView font3;

  @NonNull
  public final ConstraintLayout fontLayout;

  @NonNull
  public final ConstraintLayout fontSizeLayout;

  @NonNull
  public final RelativeLayout novelSettingBg;

  @NonNull
  public final ConstraintLayout novelSettingDialog;

  @NonNull
  public final RelativeLayout novelSettingLayout;

  @NonNull
  public final ImageView reading1;

  @NonNull
  public final ImageView reading2;

  @NonNull
  public final ImageView reading3;

  @NonNull
  public final ImageView reading4;

  @NonNull
  public final ConstraintLayout readingLayout;

  @NonNull
  public final ImageView sizeT1;

  @NonNull
  public final ImageView sizeT2;

  @NonNull
  public final ImageView sizeT3;

  @NonNull
  public final ImageView sizeT4;

  @NonNull
  public final ImageView sizeT5;

  @NonNull
  public final ImageView topSideShadow;

  /**
   * Holds the last value stored by setIsPhone. It is null until then, and null is also an accepted
   * value.
   */
  @Bindable
  public Boolean mIsPhone;

  /**
   * Stores each view reference exactly as given; the component, root and local field count go
   * straight to ViewDataBinding.
   */
  public ViewNovelSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backgroundColor1, RelativeLayout backgroundColor2,
      RelativeLayout backgroundColor3, RelativeLayout backgroundColor4,
      RelativeLayout backgroundColor5, ConstraintLayout backgroundColorLayout,
      View backgroundInnerColor1, View backgroundInnerColor2, View backgroundInnerColor3,
      View backgroundInnerColor4, View backgroundInnerColor5, ImageView font1, ImageView font2,
      ImageView font3, ConstraintLayout fontLayout, ConstraintLayout fontSizeLayout,
      RelativeLayout novelSettingBg, ConstraintLayout novelSettingDialog,
      RelativeLayout novelSettingLayout, ImageView reading1, ImageView reading2, ImageView reading3,
      ImageView reading4, ConstraintLayout readingLayout, ImageView sizeT1, ImageView sizeT2,
      ImageView sizeT3, ImageView sizeT4, ImageView sizeT5, ImageView topSideShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundColor1 = backgroundColor1;
    this.backgroundColor2 = backgroundColor2;
    this.backgroundColor3 = backgroundColor3;
    this.backgroundColor4 = backgroundColor4;
    this.backgroundColor5 = backgroundColor5;
    this.backgroundColorLayout = backgroundColorLayout;
    this.backgroundInnerColor1 = backgroundInnerColor1;
    this.backgroundInnerColor2 = backgroundInnerColor2;
    this.backgroundInnerColor3 = backgroundInnerColor3;
    this.backgroundInnerColor4 = backgroundInnerColor4;
    this.backgroundInnerColor5 = backgroundInnerColor5;
    this.font1 = font1;
    this.font2 = font2;
    this.font3 = font3;
    this.fontLayout = fontLayout;
    this.fontSizeLayout = fontSizeLayout;
    this.novelSettingBg = novelSettingBg;
    this.novelSettingDialog = novelSettingDialog;
    this.novelSettingLayout = novelSettingLayout;
    this.reading1 = reading1;
    this.reading2 = reading2;
    this.reading3 = reading3;
    this.reading4 = reading4;
    this.readingLayout = readingLayout;
    this.sizeT1 = sizeT1;
    this.sizeT2 = sizeT2;
    this.sizeT3 = sizeT3;
    this.sizeT4 = sizeT4;
    this.sizeT5 = sizeT5;
    this.topSideShadow = topSideShadow;
  }

  /**
   * The subclass stores the value in mIsPhone and schedules a rebind, so views change on the next
   * executeBindings, not during this call.
   */
  public abstract void setIsPhone(@Nullable Boolean isPhone);

  @Nullable
  public Boolean getIsPhone() {
    return mIsPhone;
  }

  @NonNull
  public static ViewNovelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil's default component may be null when none has been set; the deprecated
    // overload accepts that.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNovelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates view_novel_setting without a parent and returns the binding object
    // created for that layout ID, cast to this type.
    return ViewDataBinding.<ViewNovelSettingBinding>inflateInternal(inflater, R.layout.view_novel_setting, null, false, component);
  }

  @NonNull
  public static ViewNovelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNovelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflater adds the new root to parent as part of inflating.
    return ViewDataBinding.<ViewNovelSettingBinding>inflateInternal(inflater, R.layout.view_novel_setting, parent, attachToParent, component);
  }

  /**
   * Unlike the ViewBinding classes, this method checks no IDs itself. The result depends on the
   * binding that ViewDataBinding creates for view_novel_setting.
   */
  public static ViewNovelSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNovelSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the binding found for view_novel_setting is not this type.
    return (ViewNovelSettingBinding)bind(component, view, R.layout.view_novel_setting);
  }
}
