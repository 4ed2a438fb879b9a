/*
 * Declares the binding for the comment list's app bar item. It holds the three views, the listener
 * and CommentSortViewModel variables, and static factories that inflate the
 * item_comment_list_appbar layout or bind a view from it. The setters are abstract, so the
 * implementing class decides how a new value marks views for rebinding, while the getters return
 * the stored fields.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemCommentListAppbarBinding extends androidx.databinding.ViewDataBinding {
    /**
     * These fields are changed through the abstract setters; in the implementing class those
     * setters also set a dirty bit and request a rebind.
     */
    @androidx.databinding.Bindable
    protected io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener mListener;
    @androidx.databinding.Bindable
    protected io.drasavia.model.CommentSortViewModel mViewModel;
    // views
    @NonNull
    public final android.widget.TextView commentCustomCount;
    @NonNull
    public final android.widget.TextView commentCustomTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sortChange;

    /**
     * _localFieldCount is the number of observer slots the subclass registers; the three views
     * come from the subclass's mapped bindings array.
     */
    public ItemCommentListAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount

        , android.widget.TextView commentCustomCount
        , android.widget.TextView commentCustomTitle
        , androidx.appcompat.widget.AppCompatTextView sortChange
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentCustomCount = commentCustomCount;
        this.commentCustomTitle = commentCustomTitle;
        this.sortChange = sortChange;
    }

    public abstract void setListener(@Nullable io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener listener);

    @Nullable
    public io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener getListener() {
        return mListener;
    }

    public abstract void setViewModel(@Nullable io.drasavia.model.CommentSortViewModel viewModel);

    @Nullable
    public io.drasavia.model.CommentSortViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the inflated view is also
     * added to root.
     */
    @NonNull
    public static ItemCommentListAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentListAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it, which is
        // cast here to this type.
        return (ItemCommentListAppbarBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.item_comment_list_appbar, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCommentListAppbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is not attached to any view group.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentListAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemCommentListAppbarBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.item_comment_list_appbar, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    public static ItemCommentListAppbarBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommentListAppbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCommentListAppbarBinding) androidx.databinding.ViewDataBinding.bind(component, view, io.drasavia.R.layout.item_comment_list_appbar);
    }
}
