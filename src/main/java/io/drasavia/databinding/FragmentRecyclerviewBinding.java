/*
 * Binds the recycler view fragment layout by inflating it, looking up each required child by id in
 * a fixed order, and returning the results in a single object. The included app bar is found as a
 * view and then wrapped by ComponentAppbarBinding's own bind. If any lookup returns null, bind
 * stops and throws a NullPointerException naming the resource of the id it was looking for.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import jp.drasavia.R;

public final class FragmentRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the binding for the included app bar view, built from the view found under
     * component_appbar_include.
     */
    @NonNull
    public final ComponentAppbarBinding componentAppbarInclude;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final TextView purchaseItemTitle;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private FragmentRecyclerviewBinding(@NonNull LinearLayout rootView,
            @NonNull ComponentAppbarBinding componentAppbarInclude,
            @NonNull Guideline guidelineEnd, @NonNull TextView purchaseItemTitle,
            @NonNull RecyclerView recyclerview, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.componentAppbarInclude = componentAppbarInclude;
        this.guidelineEnd = guidelineEnd;
        this.purchaseItemTitle = purchaseItemTitle;
        this.recyclerview = recyclerview;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the root gets no layout params from a parent
        // and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout params
        // while the root itself is returned. When attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecyclerviewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the one that failed. If
        // the app bar view is missing, control also falls out of the block to the throw below.
        missingId: {
            id = R.id.component_appbar_include;
            View componentAppbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (componentAppbarInclude != null) {
                ComponentAppbarBinding binding_componentAppbarInclude = ComponentAppbarBinding.bind(componentAppbarInclude);
                id = R.id.guideline_end;
                Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                if (guidelineEnd == null) {
                    break missingId;
                }

                id = R.id.purchase_item_title;
                TextView purchaseItemTitle = ViewBindings.findChildViewById(rootView, id);
                if (purchaseItemTitle == null) {
                    break missingId;
                }

                id = R.id.recyclerview;
                RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
                if (recyclerview == null) {
                    break missingId;
                }

                id = R.id.shimmer_layout;
                ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                if (shimmerLayout == null) {
                    break missingId;
                }

                // The root view must be a LinearLayout, or this cast throws a ClassCastException.
                return new FragmentRecyclerviewBinding((LinearLayout) rootView,
                        binding_componentAppbarInclude, guidelineEnd, purchaseItemTitle,
                        recyclerview, shimmerLayout);
            }
        }
        // id holds the last id tried. For example, if recyclerview is missing, the message names
        // the recyclerview resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
