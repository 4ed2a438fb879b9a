/*
 * Wraps a layout whose root is a LinearLayout holding one required LinearLayout child found by id.
 * inflate creates the layout, optionally attaches it to a parent, then hands it to bind. bind
 * looks up the child and throws NullPointerException naming the id if it is missing.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHomeBottomSnsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout homeBottomSnsLayout;

    private ViewHomeBottomSnsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout homeBottomSnsLayout) {
        this.rootView = rootView;
        this.homeBottomSnsLayout = homeBottomSnsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeBottomSnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeBottomSnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached and added by hand, so bind receives the
        // layout's own root rather than the parent. Passing true with a null parent throws at
        // addView.
        View view = inflater.inflate(2131558797, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewHomeBottomSnsBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block, so the single error path below reports the id
        // that was being looked up.
        missingId: {
            id = 2131362499;
            LinearLayout homeBottomSnsLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeBottomSnsLayout == null) {
                break missingId;
            }

            // The cast assumes the root view is a LinearLayout and throws ClassCastException
            // otherwise.
            return new ViewHomeBottomSnsBinding((LinearLayout) rootView, homeBottomSnsLayout);
        }
        // The message uses the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
