/*
 * Abstract binding for cell_library_grid with a ContentItem as data and a
 * LibraryGridFragment.OnLibraryListener as listener. The static inflate and bind overloads pass
 * the cell_library_grid id to ViewDataBinding, using DataBindingUtil's default component when none
 * is given. The constructor stores the three views the layout exposes: a caption TextView, a
 * RoundImageView and a visibility-state ImageView. Subclasses implement setData and setListener.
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
import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.main.library.LibraryGridFragment;

public abstract class CellLibraryGridBinding extends ViewDataBinding {
    @NonNull
    public static CellLibraryGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellLibraryGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the view is returned detached.
        return (CellLibraryGridBinding)ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.cell_library_grid, null, false, bindingComponent);
    }

    @NonNull
    public static CellLibraryGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and passes root and attachToRoot along.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellLibraryGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes root and attachToRoot straight to inflateInternal.
        return (CellLibraryGridBinding)ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.cell_library_grid, root, attachToRoot, bindingComponent);
    }

    public static CellLibraryGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellLibraryGridBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds an already inflated view against this layout id and casts the result.
        return (CellLibraryGridBinding)bind(bindingComponent, view, io.drasavia.R.layout.cell_library_grid);
    }

    /**
     * getData returns this field; it is null until setData stores a value.
     */
    @Bindable
    protected ContentItem mData;

    /**
     * getListener returns this field; it is null until setListener stores a value.
     */
    @Bindable
    protected LibraryGridFragment.OnLibraryListener mListener;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and the three views are kept in the
     * public final fields below.
     */
    public CellLibraryGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView comicCaption, @NonNull RoundImageView comicRoundimage,
        @NonNull ImageView libraryVisibleState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicCaption = comicCaption;
        this.comicRoundimage = comicRoundimage;
        this.libraryVisibleState = libraryVisibleState;
    }

    public abstract void setData(@Nullable ContentItem data);

    /**
     * @return data
     */
    @Nullable
    public ContentItem getData() {
      return mData;
    }

    public abstract void setListener(@Nullable LibraryGridFragment.OnLibraryListener listener);

    /**
     * @return listener
     */
    @Nullable
    public LibraryGridFragment.OnLibraryListener getListener() {
      return mListener;
    }

    @NonNull
    public final TextView comicCaption;

    @NonNull
    public final RoundImageView comicRoundimage;

    @NonNull
    public final ImageView libraryVisibleState;
}
