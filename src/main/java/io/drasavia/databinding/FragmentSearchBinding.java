/*
 * Inflates or wraps the search screen layout and finds its six required child views by ID. It
 * exposes them as final fields, with the app bar held as a nested binding. Both inflate overloads
 * end in bind, which looks the views up in a fixed order. On the first view not found, bind throws
 * a NullPointerException naming that view's resource. The root must be a LinearLayout because bind
 * casts it.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

/**
 * A view binding class for the layout {@code res/layout/fragment_search.xml}.
 */
public final class FragmentSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the exact view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Wraps the app bar view in its own binding, so that view's children are reached through this
     * object.
     */
    @NonNull
    public final ComponentAppbarBinding searchAppbarLayout;

    @NonNull
    public final ComposeView searchComposeLayout;

    @NonNull
    public final TextView searchFieldCancel;

    @NonNull
    public final ImageView searchFieldDelete;

    @NonNull
    public final EditText searchFieldInput;

    @NonNull
    public final ConstraintLayout searchFieldLayout;

    private FragmentSearchBinding(@NonNull LinearLayout rootView,
            @NonNull ComponentAppbarBinding searchAppbarLayout,
            @NonNull ComposeView searchComposeLayout, @NonNull TextView searchFieldCancel,
            @NonNull ImageView searchFieldDelete, @NonNull EditText searchFieldInput,
            @NonNull ConstraintLayout searchFieldLayout) {
        this.rootView = rootView;
        this.searchAppbarLayout = searchAppbarLayout;
        this.searchComposeLayout = searchComposeLayout;
        this.searchFieldCancel = searchFieldCancel;
        this.searchFieldDelete = searchFieldDelete;
        this.searchFieldInput = searchFieldInput;
        this.searchFieldLayout = searchFieldLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. Layout parameters of the root element are
        // therefore not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the root by hand, so the returned view is the layout
        // root itself. Passing attachToParent true with a null parent throws NullPointerException
        // at addView.
        final View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        // Each lookup breaks out of this labeled block on null. Only when every view is found does
        // the block reach the return.
        missingId: {
        id = R.id.search_appbar_layout;
        // findChildViewById searches below rootView for the first view carrying this ID.
        View searchAppbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchAppbarLayout == null) {
            break missingId;
        }
        // The app bar is wrapped as soon as it is found, before the remaining lookups run.
        ComponentAppbarBinding binding_searchAppbarLayout = ComponentAppbarBinding.bind(searchAppbarLayout);

        id = R.id.search_compose_layout;
        ComposeView searchComposeLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchComposeLayout == null) {
            break missingId;
        }

        id = R.id.search_field_cancel;
        TextView searchFieldCancel = ViewBindings.findChildViewById(rootView, id);
        if (searchFieldCancel == null) {
            break missingId;
        }

        id = R.id.search_field_delete;
        ImageView searchFieldDelete = ViewBindings.findChildViewById(rootView, id);
        if (searchFieldDelete == null) {
            break missingId;
        }

        id = R.id.search_field_input;
        EditText searchFieldInput = ViewBindings.findChildViewById(rootView, id);
        if (searchFieldInput == null) {
            break missingId;
        }

        id = R.id.search_field_layout;
        ConstraintLayout searchFieldLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchFieldLayout == null) {
            break missingId;
        }

        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new FragmentSearchBinding((LinearLayout) rootView, binding_searchAppbarLayout, searchComposeLayout, searchFieldCancel, searchFieldDelete, searchFieldInput, searchFieldLayout);
        }
        // Reached only after a break. getResourceName turns the numeric ID into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
