/*
 * Holds typed references to the views of the component_appbar layout, so callers reach each one
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind can also be called on a root that was inflated elsewhere. It checks the required
 * children by ID in a fixed order and passes them to the private constructor, or throws for the
 * first one it cannot find. The root itself is the CGAppBarLayout, so getRoot and the appbar field
 * yield the same object, and all fields are final and set only in the constructor.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.drasavia.R;
import io.drasavia.ui.component.CGAppBarLayout;
import io.drasavia.ui.component.ScalableTabLayout;

public final class ComponentAppbarBinding implements ViewBinding {
  /**
   * Same instance as appbar, since bind casts the one root view for both; it stays private and is
   * exposed through getRoot as ViewBinding requires.
   */
  @NonNull
  private final CGAppBarLayout rootView;

  /**
   * The layout root, not a child: bind gets it by casting rootView rather than by ID lookup, so no
   * missing-view check covers it and a root of another type fails with ClassCastException instead.
   */
  @NonNull
  public final CGAppBarLayout appbar;

  @NonNull
  public final FrameLayout appbarBorder;

  @NonNull
  public final CollapsingToolbarLayout appbarCollapsing;

  @NonNull
  public final RelativeLayout appbarContentLayout;

  @NonNull
  public final RelativeLayout appbarCustomLayout;

  @NonNull
  public final ImageView appbarItemClose;

  @NonNull
  public final ImageView appbarItemInfo;

  @NonNull
  public final ImageView appbarItemLeft;

  @NonNull
  public final ImageView appbarItemOfferwal;

  @NonNull
  public final ImageView appbarItemSearch;

  @NonNull
  public final ImageView appbarItemShare;

  @NonNull
  public final ImageView appbarItemSubscribed;

  @NonNull
  public final TextView appbarItemText;

  @NonNull
  public final TextView appbarItemTextLeft;

  @NonNull
  public final RelativeLayout appbarKeyvisual;

  @NonNull
  public final LinearLayout appbarLeftLayout;

  @NonNull
  public final ImageView appbarLogo;

  @NonNull
  public final LinearLayout appbarRightLayout;

  /**
   * Assigned from a lookup whose result type is inferred from the target, so a view with this ID
   * but another class would fail the assignment in bind with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public final ScalableTabLayout appbarTabbar;

  @NonNull
  public final TextView appbarTitle;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found and is non-null.
   */
  private ComponentAppbarBinding(@NonNull CGAppBarLayout rootView, @NonNull CGAppBarLayout appbar,
      @NonNull FrameLayout appbarBorder, @NonNull CollapsingToolbarLayout appbarCollapsing,
      @NonNull RelativeLayout appbarContentLayout, @NonNull RelativeLayout appbarCustomLayout,
      @NonNull ImageView appbarItemClose, @NonNull ImageView appbarItemInfo,
      @NonNull ImageView appbarItemLeft, @NonNull ImageView appbarItemOfferwal,
      @NonNull ImageView appbarItemSearch, @NonNull ImageView appbarItemShare,
      @NonNull ImageView appbarItemSubscribed, @NonNull TextView appbarItemText,
      @NonNull TextView appbarItemTextLeft, @NonNull RelativeLayout appbarKeyvisual,
      @NonNull LinearLayout appbarLeftLayout, @NonNull ImageView appbarLogo,
      @NonNull LinearLayout appbarRightLayout, @NonNull ScalableTabLayout appbarTabbar,
      @NonNull TextView appbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarBorder = appbarBorder;
    this.appbarCollapsing = appbarCollapsing;
    this.appbarContentLayout = appbarContentLayout;
    this.appbarCustomLayout = appbarCustomLayout;
    this.appbarItemClose = appbarItemClose;
    this.appbarItemInfo = appbarItemInfo;
    this.appbarItemLeft = appbarItemLeft;
    this.appbarItemOfferwal = appbarItemOfferwal;
    this.appbarItemSearch = appbarItemSearch;
    this.appbarItemShare = appbarItemShare;
    this.appbarItemSubscribed = appbarItemSubscribed;
    this.appbarItemText = appbarItemText;
    this.appbarItemTextLeft = appbarItemTextLeft;
    this.appbarKeyvisual = appbarKeyvisual;
    this.appbarLeftLayout = appbarLeftLayout;
    this.appbarLogo = appbarLogo;
    this.appbarRightLayout = appbarRightLayout;
    this.appbarTabbar = appbarTabbar;
    this.appbarTitle = appbarTitle;
  }

  @Override
  @NonNull
  public CGAppBarLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_*
   * attributes are dropped and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ComponentAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root rather than
    // parent, which bind requires; passing parent still lets the inflater derive layout params
    // from it.
    View root = inflater.inflate(R.layout.component_appbar, parent, false);
    // Attachment is done by hand after inflation, so with attachToParent true a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds this layout, whether or not it came from inflate; throws
   * ClassCastException if rootView is not a CGAppBarLayout.
   */
  @NonNull
  public static ComponentAppbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each failed lookup breaks out while id still holds the ID that failed, so
    // the code after the block can name it. Reaching the return inside means every lookup
    // succeeded.
    missingId: {
      CGAppBarLayout appbar = (CGAppBarLayout) rootView;

      id = R.id.appbar_border;
      // findChildViewById searches the descendants of rootView only, so it never matches the root
      // itself; that is why the root is cast above rather than searched for.
      FrameLayout appbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (appbarBorder == null) {
        break missingId;
      }

      id = R.id.appbar_collapsing;
      CollapsingToolbarLayout appbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (appbarCollapsing == null) {
        break missingId;
      }

      id = R.id.appbar_content_layout;
      RelativeLayout appbarContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarContentLayout == null) {
        break missingId;
      }

      id = R.id.appbar_custom_layout;
      RelativeLayout appbarCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarCustomLayout == null) {
        break missingId;
      }

      id = R.id.appbar_item_close;
      ImageView appbarItemClose = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemClose == null) {
        break missingId;
      }

      id = R.id.appbar_item_info;
      ImageView appbarItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemInfo == null) {
        break missingId;
      }

      id = R.id.appbar_item_left;
      ImageView appbarItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemLeft == null) {
        break missingId;
      }

      id = R.id.appbar_item_offerwal;
      ImageView appbarItemOfferwal = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemOfferwal == null) {
        break missingId;
      }

      id = R.id.appbar_item_search;
      ImageView appbarItemSearch = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemSearch == null) {
        break missingId;
      }

      id = R.id.appbar_item_share;
      ImageView appbarItemShare = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemShare == null) {
        break missingId;
      }

      id = R.id.appbar_item_subscribed;
      ImageView appbarItemSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemSubscribed == null) {
        break missingId;
      }

      id = R.id.appbar_item_text;
      TextView appbarItemText = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemText == null) {
        break missingId;
      }

      id = R.id.appbar_item_text_left;
      TextView appbarItemTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemTextLeft == null) {
        break missingId;
      }

      id = R.id.appbar_keyvisual;
      RelativeLayout appbarKeyvisual = ViewBindings.findChildViewById(rootView, id);
      if (appbarKeyvisual == null) {
        break missingId;
      }

      id = R.id.appbar_left_layout;
      LinearLayout appbarLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLeftLayout == null) {
        break missingId;
      }

      id = R.id.appbar_logo;
      ImageView appbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (appbarLogo == null) {
        break missingId;
      }

      id = R.id.appbar_right_layout;
      LinearLayout appbarRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarRightLayout == null) {
        break missingId;
      }

      id = R.id.appbar_tabbar;
      ScalableTabLayout appbarTabbar = ViewBindings.findChildViewById(rootView, id);
      if (appbarTabbar == null) {
        break missingId;
      }

      id = R.id.appbar_title;
      TextView appbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitle == null) {
        break missingId;
      }

      // The same root is cast a second time here for the private rootView field.
      return new ComponentAppbarBinding((CGAppBarLayout) rootView, appbar, appbarBorder,
          appbarCollapsing, appbarContentLayout, appbarCustomLayout, appbarItemClose, appbarItemInfo,
          appbarItemLeft, appbarItemOfferwal, appbarItemSearch, appbarItemShare,
          appbarItemSubscribed, appbarItemText, appbarItemTextLeft, appbarKeyvisual,
          appbarLeftLayout, appbarLogo, appbarRightLayout, appbarTabbar, appbarTitle);
    }
    // If, for example, appbar_border and appbar_logo were both absent, the block stops at
    // appbar_border, the first in the order above. id still holds R.id.appbar_border, and
    // getResourceName turns it into a full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
