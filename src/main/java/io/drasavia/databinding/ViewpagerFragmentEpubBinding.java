/*
 * Ties the viewpager_fragment_epub layout to a typed holder holding an R2WebView named webView and
 * the root cast to CoordinatorLayout. inflate creates the tree, attaching it only on request, and
 * hands it to bind. bind looks the child up by ID and throws with the resource name when it is
 * missing, so both fields are non-null in any returned instance.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import jp.drasavia.R;

import org.readium.r2.navigator.R2WebView;

public final class ViewpagerFragmentEpubBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final R2WebView webView;

  private ViewpagerFragmentEpubBinding(@NonNull CoordinatorLayout rootView,
      @NonNull R2WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerFragmentEpubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerFragmentEpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the explicit addView below does the attaching and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.viewpager_fragment_epub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerFragmentEpubBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and leads to the shared exception. The
    // cast to CoordinatorLayout still fails if the root has another type.
    missingId: {
      id = R.id.webView;
      R2WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ViewpagerFragmentEpubBinding((CoordinatorLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
