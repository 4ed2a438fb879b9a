/*
 * Finds the fifteen buttons, switches, text views and layout of the debug controls screen under a
 * FrameLayout root, and holds them in final fields for the fragment to use. Both inflate overloads
 * inflate R.layout.fragment_debug_controll and pass the result to bind, which looks each view up
 * by id in a fixed order. The first id that can't be found stops the lookups and is reported by
 * its resource name in a NullPointerException. A binding is built only when every view is present,
 * and it keeps no state beyond the view references it captures.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentDebugControllBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; every other field is a view inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button debugActBtnAppinfo;

  @NonNull
  public final Button debugActBtnGoogleplay;

  @NonNull
  public final Button debugActClashRefreshToken;

  @NonNull
  public final Button debugActClashToken;

  @NonNull
  public final Button debugActClearData;

  @NonNull
  public final Button debugActRefreshDeviceUid;

  @NonNull
  public final Button debugActServerBtn;

  @NonNull
  public final LinearLayout debugActServerLayout;

  @NonNull
  public final Button debugActTestTokenBtn;

  @NonNull
  public final Button debugGoAccountError;

  @NonNull
  public final Switch debugMaintenanceMode;

  @NonNull
  public final TextView debugMaintenanceText;

  @NonNull
  public final Switch debugRetryCountLimit;

  @NonNull
  public final Button dormantMember;

  @NonNull
  public final TextView retryCount;

  private FragmentDebugControllBinding(@NonNull FrameLayout rootView,
      @NonNull Button debugActBtnAppinfo, @NonNull Button debugActBtnGoogleplay,
      @NonNull Button debugActClashRefreshToken, @NonNull Button debugActClashToken,
      @NonNull Button debugActClearData, @NonNull Button debugActRefreshDeviceUid,
      @NonNull Button debugActServerBtn, @NonNull LinearLayout debugActServerLayout,
      @NonNull Button debugActTestTokenBtn, @NonNull Button debugGoAccountError,
      @NonNull Switch debugMaintenanceMode, @NonNull TextView debugMaintenanceText,
      @NonNull Switch debugRetryCountLimit, @NonNull Button dormantMember,
      @NonNull TextView retryCount) {
    this.rootView = rootView;
    this.debugActBtnAppinfo = debugActBtnAppinfo;
    this.debugActBtnGoogleplay = debugActBtnGoogleplay;
    this.debugActClashRefreshToken = debugActClashRefreshToken;
    this.debugActClashToken = debugActClashToken;
    this.debugActClearData = debugActClearData;
    this.debugActRefreshDeviceUid = debugActRefreshDeviceUid;
    this.debugActServerBtn = debugActServerBtn;
    this.debugActServerLayout = debugActServerLayout;
    this.debugActTestTokenBtn = debugActTestTokenBtn;
    this.debugGoAccountError = debugGoAccountError;
    this.debugMaintenanceMode = debugMaintenanceMode;
    this.debugMaintenanceText = debugMaintenanceText;
    this.debugRetryCountLimit = debugRetryCountLimit;
    this.dormantMember = dormantMember;
    this.retryCount = retryCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugControllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the layout's root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than parent. The view is then added by hand, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_debug_controll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugControllBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the missing view's id. Success returns from inside the block.
    missingId: {
      id = R.id.debugActBtn_appinfo;
      // findChildViewById searches rootView's descendants. Its generic result is cast to the
      // declared type, so a view of another class under this id fails with ClassCastException.
      Button debugActBtnAppinfo = ViewBindings.findChildViewById(rootView, id);
      if (debugActBtnAppinfo == null) {
        break missingId;
      }

      id = R.id.debugActBtn_googleplay;
      Button debugActBtnGoogleplay = ViewBindings.findChildViewById(rootView, id);
      if (debugActBtnGoogleplay == null) {
        break missingId;
      }

      id = R.id.debugActClashRefreshToken;
      Button debugActClashRefreshToken = ViewBindings.findChildViewById(rootView, id);
      if (debugActClashRefreshToken == null) {
        break missingId;
      }

      id = R.id.debugActClashToken;
      Button debugActClashToken = ViewBindings.findChildViewById(rootView, id);
      if (debugActClashToken == null) {
        break missingId;
      }

      id = R.id.debugActClearData;
      Button debugActClearData = ViewBindings.findChildViewById(rootView, id);
      if (debugActClearData == null) {
        break missingId;
      }

      id = R.id.debugActRefreshDeviceUid;
      Button debugActRefreshDeviceUid = ViewBindings.findChildViewById(rootView, id);
      if (debugActRefreshDeviceUid == null) {
        break missingId;
      }

      id = R.id.debugActServerBtn;
      Button debugActServerBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugActServerBtn == null) {
        break missingId;
      }

      id = R.id.debugActServerLayout;
      LinearLayout debugActServerLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugActServerLayout == null) {
        break missingId;
      }

      id = R.id.debugActTestTokenBtn;
      Button debugActTestTokenBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugActTestTokenBtn == null) {
        break missingId;
      }

      id = R.id.debugGoAccountError;
      Button debugGoAccountError = ViewBindings.findChildViewById(rootView, id);
      if (debugGoAccountError == null) {
        break missingId;
      }

      id = R.id.debugMaintenanceMode;
      Switch debugMaintenanceMode = ViewBindings.findChildViewById(rootView, id);
      if (debugMaintenanceMode == null) {
        break missingId;
      }

      id = R.id.debugMaintenanceText;
      TextView debugMaintenanceText = ViewBindings.findChildViewById(rootView, id);
      if (debugMaintenanceText == null) {
        break missingId;
      }

      id = R.id.debugRetryCountLimit;
      Switch debugRetryCountLimit = ViewBindings.findChildViewById(rootView, id);
      if (debugRetryCountLimit == null) {
        break missingId;
      }

      id = R.id.dormantMember;
      Button dormantMember = ViewBindings.findChildViewById(rootView, id);
      if (dormantMember == null) {
        break missingId;
      }

      // Last lookup; reaching the next statement means all fifteen views were found.
      id = R.id.retry_count;
      TextView retryCount = ViewBindings.findChildViewById(rootView, id);
      if (retryCount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind needs a view whose top element is a FrameLayout.
      return new FragmentDebugControllBinding((FrameLayout) rootView, debugActBtnAppinfo,
          debugActBtnGoogleplay, debugActClashRefreshToken, debugActClashToken, debugActClearData,
          debugActRefreshDeviceUid, debugActServerBtn, debugActServerLayout, debugActTestTokenBtn,
          debugGoAccountError, debugMaintenanceMode, debugMaintenanceText, debugRetryCountLimit,
          dormantMember, retryCount);
    }
    // getResourceName turns the id into package:type/entry form. For example, a missing
    // debugActClearData yields a message ending in id/debugActClearData, and the lookups after
    // that one never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
