/*
 * Wraps a menu layout whose root is a RelativeLayout holding a border frame and a
 * ScalableTabLayout, both found by id. inflate creates the layout unattached, optionally adds it
 * to a parent, then passes it to bind. bind checks each required child in turn and throws
 * NullPointerException naming the first id it cannot find. homeMenuBg is not looked up by id; it
 * is the root view itself.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.ui.component.ScalableTabLayout;

public final class ViewHomeMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout appbarBorder;

    @NonNull
    public final RelativeLayout homeMenuBg;

    @NonNull
    public final ScalableTabLayout homeMenuLayout;

    private ViewHomeMenuBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout appbarBorder,
            @NonNull RelativeLayout homeMenuBg, @NonNull ScalableTabLayout homeMenuLayout) {
        this.rootView = rootView;
        this.appbarBorder = appbarBorder;
        this.homeMenuBg = homeMenuBg;
        this.homeMenuLayout = homeMenuLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching so bind gets the layout's root rather than the
        // parent. A true attachToParent with a null parent fails at addView.
        View view = inflater.inflate(2131558799, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewHomeMenuBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break reports the id that failed.
        missingId: {
            id = 2131361948;
            FrameLayout appbarBorder = ViewBindings.findChildViewById(rootView, id);
            if (appbarBorder == null) {
                break missingId;
            }

            // The background field and rootView refer to the same object, so it needs no lookup
            // and cannot be missing.
            RelativeLayout homeMenuBg = (RelativeLayout) rootView;

            // The tab layout is only looked up after the border frame is found.
            id = 2131362512;
            ScalableTabLayout homeMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeMenuLayout == null) {
                break missingId;
            }

            return new ViewHomeMenuBinding((RelativeLayout) rootView, appbarBorder, homeMenuBg, homeMenuLayout);
        }
        // This is reached only when a required child is missing, and the message carries that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
