/*
 * Exposes one compose view handle for a notification item layout, with static factories that
 * either inflate that layout or bind a view already inflated from it. No bindable variables are
 * declared, so callers work with the handle directly, and every factory ends at the base
 * ViewDataBinding with the same layout id.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemComposeviewNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView notificationComposeView;

  /**
   * Only the compose view is passed in, and the base class keeps the root and the local field
   * count.
   */
  public ItemComposeviewNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView notificationComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationComposeView = notificationComposeView;
  }

  @NonNull
  public static ItemComposeviewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemComposeviewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component, and the other overloads pass
   * DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static ItemComposeviewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemComposeviewNotificationBinding>inflateInternal(inflater, 2131558562, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemComposeviewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemComposeviewNotificationBinding>inflateInternal(inflater, 2131558562, null, false, component);
  }

  public static ItemComposeviewNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComposeviewNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view without inflating, and the cast assumes the view was inflated from
    // this class's layout.
    return (ItemComposeviewNotificationBinding)bind(component, view, 2131558562);
  }
}
