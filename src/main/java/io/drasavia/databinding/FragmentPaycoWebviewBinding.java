/*
 * Binds the fragment_payco_webview layout to its ConstraintLayout root and one required
 * PaycoWebview child. inflate builds the tree and passes it to bind, which looks up the child by
 * id and throws a NullPointerException naming that id if it is absent.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.drasavia.purchase.payco.PaycoWebview;

import jp.drasavia.R;

public final class FragmentPaycoWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaycoWebview paycoWebview;

  private FragmentPaycoWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaycoWebview paycoWebview) {
    this.rootView = rootView;
    this.paycoWebview = paycoWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaycoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaycoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_payco_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaycoWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the message after the labelled block can name it; with
      // one lookup, it always holds R.id.paycoWebview there.
      id = R.id.paycoWebview;
      PaycoWebview paycoWebview = (PaycoWebview) rootView.findViewById(id);
      if (paycoWebview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentPaycoWebviewBinding((ConstraintLayout) rootView, paycoWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
