/*
 * Declares the list-cell binding type: seven bound views held as public final fields, plus the
 * @Bindable item and listener fields that a subclass fills through the abstract setters. The
 * static inflate overloads create the layout through inflateInternal, and bind attaches to a view
 * that has already been inflated. Each overload without a component argument passes
 * DataBindingUtil's default component to its sibling, so every path reaches the same layout id.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.library.view.image.RoundImageView;

public abstract class CellLibraryListBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView comicRoundimage;

    @NonNull
    public final ImageView libraryAge;

    @NonNull
    public final TextView libraryAuthor;

    @NonNull
    public final ImageView libraryDelete;

    @NonNull
    public final TextView libraryDescription;

    @NonNull
    public final TextView libraryName;

    @NonNull
    public final TextView libraryStatus;

    /**
     * Holds the last item given to setData, and null until then.
     */
    @Bindable
    protected io.drasavia.model.item.ContentItem mData;

    @Bindable
    protected io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener mListener;

    /**
     * The views arrive already resolved by the subclass; _localFieldCount is the number of
     * observable fields the subclass watches.
     */
    public CellLibraryListBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView comicRoundimage,
            ImageView libraryAge, TextView libraryAuthor, ImageView libraryDelete, TextView libraryDescription, TextView libraryName,
            TextView libraryStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicRoundimage = comicRoundimage;
        this.libraryAge = libraryAge;
        this.libraryAuthor = libraryAuthor;
        this.libraryDelete = libraryDelete;
        this.libraryDescription = libraryDescription;
        this.libraryName = libraryName;
        this.libraryStatus = libraryStatus;
    }

    public abstract void setData(@Nullable io.drasavia.model.item.ContentItem Data);

    @Nullable
    public io.drasavia.model.item.ContentItem getData() {
        return mData;
    }

    public abstract void setListener(@Nullable io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener Listener);

    @Nullable
    public io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener getListener() {
        return mListener;
    }

    @NonNull
    public static CellLibraryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload forwards with the default component so that callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellLibraryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast succeeds only when the layout id yields an instance of this binding type;
        // otherwise Java throws ClassCastException.
        return (CellLibraryListBinding) ViewDataBinding.inflateInternal(inflater, 2131558450, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CellLibraryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellLibraryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached view, which the caller must add
        // to a hierarchy itself.
        return (CellLibraryListBinding) ViewDataBinding.inflateInternal(inflater, 2131558450, null, false, bindingComponent);
    }

    public static CellLibraryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellLibraryListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CellLibraryListBinding) bind(bindingComponent, view, 2131558450);
    }
}
