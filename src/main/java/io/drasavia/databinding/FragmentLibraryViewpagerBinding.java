/*
 * Binds the fragment_library_viewpager layout, whose root is a FrameLayout, to typed references
 * for eight required views. These are an EmptyView, a ViewPager, a card with its container, count,
 * icon and title, and a nested app bar binding. inflate builds the view tree and passes its root
 * to bind. bind checks each id in a fixed order and constructs the object only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;

import io.drasavia.R;
import io.drasavia.ui.component.EmptyView;

public final class FragmentLibraryViewpagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyview;

  @NonNull
  public final MaterialCardView fabCard;

  /**
   * A FrameLayout found by id below the root, distinct from rootView although both share the type.
   */
  @NonNull
  public final FrameLayout fabContainer;

  @NonNull
  public final TextView fabCount;

  @NonNull
  public final ImageView fabIcon;

  @NonNull
  public final TextView fabTitle;

  @NonNull
  public final ComponentAppbarBinding fragmentAppbar;

  @NonNull
  public final ViewPager viewpager;

  private FragmentLibraryViewpagerBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyview, @NonNull MaterialCardView fabCard,
      @NonNull FrameLayout fabContainer, @NonNull TextView fabCount, @NonNull ImageView fabIcon,
      @NonNull TextView fabTitle, @NonNull ComponentAppbarBinding fragmentAppbar,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.emptyview = emptyview;
    this.fabCard = fabCard;
    this.fabContainer = fabContainer;
    this.fabCount = fabCount;
    this.fabIcon = fabIcon;
    this.fabTitle = fabTitle;
    this.fragmentAppbar = fragmentAppbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root element's layout params are not resolved and nothing is attached;
    // the caller places getRoot in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout's own FrameLayout. attachToParent
    // then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_library_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryViewpagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.emptyview;
      // Searches the root's descendants, not the root, and casts the result to EmptyView on
      // assignment.
      EmptyView emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.fab_card;
      MaterialCardView fabCard = ViewBindings.findChildViewById(rootView, id);
      if (fabCard == null) {
        break missingId;
      }

      id = R.id.fab_container;
      FrameLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.fab_count;
      TextView fabCount = ViewBindings.findChildViewById(rootView, id);
      if (fabCount == null) {
        break missingId;
      }

      id = R.id.fab_icon;
      ImageView fabIcon = ViewBindings.findChildViewById(rootView, id);
      if (fabIcon == null) {
        break missingId;
      }

      id = R.id.fab_title;
      TextView fabTitle = ViewBindings.findChildViewById(rootView, id);
      if (fabTitle == null) {
        break missingId;
      }

      id = R.id.fragment_appbar;
      View fragmentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppbar == null) {
        break missingId;
      }
      // Runs only after fragment_appbar is confirmed present. The viewpager check that follows
      // still runs after this nested bind.
      ComponentAppbarBinding binding_fragmentAppbar = ComponentAppbarBinding.bind(fragmentAppbar);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // All eight lookups have passed at this point. The arguments must follow the constructor's
      // parameter order.
      return new FragmentLibraryViewpagerBinding((FrameLayout) rootView, emptyview, fabCard,
          fabContainer, fabCount, fabIcon, fabTitle, binding_fragmentAppbar, viewpager);
    }
    // Only the first absent id appears in the message. If fab_count and viewpager were both
    // missing, fab_count is named, because its check comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
