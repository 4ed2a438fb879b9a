/*
 * Binds one ContentItem and a LibraryGridFragment.OnLibraryListener to a grid cell: a caption, a
 * round cover image with a theme-colour background, an edit-mode state icon, and an extra image
 * whose visibility follows the item's original flag. The setters store a value, set its bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and writes the values into the views, so the views change during that pass and not inside
 * the setters. Two BindingClickListener objects are built once in the constructor and route clicks
 * back through _internalCallbackOnClick with source ids 1 and 2. That method reads the current
 * listener and item only at click time.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class CellLibraryGridBindingImpl extends CellLibraryGridBinding implements BindingClickCallback {

    /**
     * Both tables are null: there are no included layouts, and no view is looked up by id alone,
     * so every view in the array comes from its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    // click on the whole cell
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    // click on the edit-mode state icon
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public CellLibraryGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots indexed by tag number, and the private constructor
        // casts slots 0 to 4 to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CellLibraryGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange has nothing to handle; slot 3 is the caption, slot 1 the round image and
        // slot 4 the state icon.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // The tags were needed only to place each view in the bindings array; clearing them frees
        // the views' tags for other use.
        this.comicCaption.setTag(null);
        this.comicRoundimage.setTag(null);
        this.libraryVisibleState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag links this binding to the root view so later lookups on that view find it.
        setRootTag(root);
        // listeners
        mCallback23 = new BindingClickListener(this, 1);
        mCallback24 = new BindingClickListener(this, 2);
        // invalidateAll runs last so that every view field and callback is assigned before the
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, leaving only bit 0x4; since 0x4 & 0x6 is 0x4,
                // the next pass rebinds both the data views and the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id that matches neither variable returns false, so the caller can tell that this
        // layout has no such variable.
        if (22 == variableId) {
            setListener((io.drasavia.ui.main.library.LibraryGridFragment.OnLibraryListener) variable);
        }
        else if (6 == variableId) {
            setData((io.drasavia.model.item.ContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable io.drasavia.ui.main.library.LibraryGridFragment.OnLibraryListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 falls in neither mask tested by executeBindings (0x1 & 0x6 = 0, 0x1 & 0x4 =
            // 0), so a new listener rewrites no view; clicks pick it up because they read
            // mListener when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable io.drasavia.model.item.ContentItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 is inside mask 0x6, so a new item rewrites every data-driven view on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during the
        // pass sets a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataThumbnailCover = null;
        int dataEditModeIconResource = 0;
        boolean dataOriginal = false;
        java.lang.String dataName = null;
        boolean dataEditModeFromLibrary = false;
        java.lang.String dataThemeColor = null;
        io.drasavia.model.item.ContentItem data = mData;

        // Mask 0x6 is the data bit plus the invalidate-all bit; when data is null the locals keep
        // their defaults, so the views receive null text and URLs, icon resource 0 and false
        // visibility flags.
        if ((dirtyFlags & 0x6) != 0) {



                if (data != null) {
                    // read data.thumbnailCover
                    dataThumbnailCover = data.getThumbnailCover();
                    // read data.editModeIconResource
                    dataEditModeIconResource = data.getEditModeIconResource();
                    // read data.original
                    dataOriginal = data.getOriginal();
                    // read data.name
                    dataName = data.getName();
                    // read data.isEditModeFromLibrary()
                    dataEditModeFromLibrary = data.isEditModeFromLibrary();
                    // read data.themeColor
                    dataThemeColor = data.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x6) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comicCaption, dataName);
            io.drasavia.utils.Bindings.setCardBackgroundColor(this.comicRoundimage, dataThemeColor);
            io.drasavia.utils.Bindings.loadImage(this.comicRoundimage, dataThumbnailCover);
            io.drasavia.utils.Bindings.visible(this.libraryVisibleState, dataEditModeFromLibrary);
            this.libraryVisibleState.setImageResource(dataEditModeIconResource);
            io.drasavia.utils.Bindings.visible(this.mboundView2, dataOriginal);
        }
        // Only a full invalidate attaches the listeners, because the two callback objects are
        // fixed for the life of the binding.
        if ((dirtyFlags & 0x4) != 0) {

            this.libraryVisibleState.setOnClickListener(mCallback24);
            this.mboundView0.setOnClickListener(mCallback23);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The item may be null here and is passed to the listener as is; the only check made is
        // that the listener is not null.
        io.drasavia.ui.main.library.LibraryGridFragment.OnLibraryListener listener = mListener;
        io.drasavia.model.item.ContentItem data = mData;

        boolean listenerJavaLangObjectNull = false;



        // Source 1 (the whole cell) calls onItemClick and source 2 (the state icon) calls
        // onDelete; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onItemClick(this.getRoot().getContext(), (data));
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onDelete(this.getRoot().getContext(), (data));
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): data
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
