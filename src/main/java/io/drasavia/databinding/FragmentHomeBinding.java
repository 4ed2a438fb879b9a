/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind finds each required child by id, in a fixed order, and passes them all to the private
 * constructor. All fields are final and are set once there. If a required view is missing, binding
 * stops with an exception that names the first absent id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.drasavia.R;
import io.drasavia.ui.component.CGAppBarLayout;
import io.drasavia.ui.component.ScalableTabLayout;

/**
 * Instances are created only through bind, because the constructor is private. Every field points
 * at a view under the same root, so holding a binding keeps that whole view tree reachable.
 */
public final class FragmentHomeBinding implements ViewBinding {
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
    public final RelativeLayout appbarKeyvisual;
    @NonNull
    public final LinearLayout appbarLeftLayout;
    @NonNull
    public final ImageView appbarLogo;
    @NonNull
    public final LinearLayout appbarRightLayout;
    @NonNull
    public final ScalableTabLayout appbarTabbar;
    @NonNull
    public final TextView appbarTitle;
    /**
     * This is the same object as rootView. bind casts the root itself instead of looking up a
     * child, so homeLayout and getRoot() return one view.
     */
    @NonNull
    public final CoordinatorLayout homeLayout;
    @NonNull
    public final RecyclerView recyclerview;
    /**
     * Private, and read only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Only stores the views and does no lookup or null check of its own; it relies on bind having
     * found every one. The parameter order matches the argument list in bind, so adding a view
     * means changing both together.
     */
    private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull CGAppBarLayout appbar,
            @NonNull FrameLayout appbarBorder, @NonNull CollapsingToolbarLayout appbarCollapsing,
            @NonNull RelativeLayout appbarContentLayout, @NonNull RelativeLayout appbarCustomLayout,
            @NonNull ImageView appbarItemClose, @NonNull ImageView appbarItemInfo, @NonNull ImageView appbarItemLeft,
            @NonNull ImageView appbarItemOfferwal, @NonNull ImageView appbarItemSearch,
            @NonNull ImageView appbarItemShare, @NonNull ImageView appbarItemSubscribed,
            @NonNull TextView appbarItemText, @NonNull RelativeLayout appbarKeyvisual,
            @NonNull LinearLayout appbarLeftLayout, @NonNull ImageView appbarLogo,
            @NonNull LinearLayout appbarRightLayout, @NonNull ScalableTabLayout appbarTabbar,
            @NonNull TextView appbarTitle, @NonNull CoordinatorLayout homeLayout,
            @NonNull RecyclerView recyclerview) {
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
        this.appbarKeyvisual = appbarKeyvisual;
        this.appbarLeftLayout = appbarLeftLayout;
        this.appbarLogo = appbarLogo;
        this.appbarRightLayout = appbarRightLayout;
        this.appbarTabbar = appbarTabbar;
        this.appbarTitle = appbarTitle;
        this.homeLayout = homeLayout;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout that bind received, which is the view that was inflated or
        // passed in.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere. The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly to add the
     * root.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
        // rather than the parent, while the parent still supplies layout params. Adding the root
        // by hand below gives the same attached result, and root still points at the layout.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built from the inflated root whether or not it was attached.
        return bind(root);
    }

    /**
     * Each lookup sits inside the labeled block. A null result breaks out with id still holding
     * that view's id and skips construction. Lookups run in the listed order, so when several
     * views are absent only the first is reported. The root must be a CoordinatorLayout, or the
     * casts throw ClassCastException.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Declared outside the block so that the error path after it can still read which lookup
        // failed.
        int id;
        missingId: {
            id = R.id.appbar;
            // findChildViewById searches the root's descendants by id and returns null when none
            // matches; that null drives each break below.
            CGAppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.appbar_border;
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

            // No lookup happens here, because the root itself serves as homeLayout. This step
            // cannot trigger the missing-id path; it can only throw ClassCastException if the root
            // has another type.
            CoordinatorLayout homeLayout = (CoordinatorLayout) rootView;

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned non-null views.
            return new FragmentHomeBinding((CoordinatorLayout) rootView, appbar, appbarBorder, appbarCollapsing,
                    appbarContentLayout, appbarCustomLayout, appbarItemClose, appbarItemInfo, appbarItemLeft,
                    appbarItemOfferwal, appbarItemSearch, appbarItemShare, appbarItemSubscribed, appbarItemText,
                    appbarKeyvisual, appbarLeftLayout, appbarLogo, appbarRightLayout, appbarTabbar, appbarTitle,
                    homeLayout, recyclerview);
        }
        // Turns the numeric id of the failed lookup into its resource name. Example: if only
        // appbar_title is absent, the first eighteen lookups succeed, id holds R.id.appbar_title,
        // and the message names appbar_title.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind or inflate need no throws clause.
        // No partially built binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
