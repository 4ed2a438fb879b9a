/*
 * Binds one ContentItem and a LibraryListFragment.OnLibraryListener to a list cell: cover image
 * and colour, age badge, author, name, description, delete icon, an extra image, an event label
 * and a status line. The setters store a value, set its dirty bit and request a rebind.
 * executeBindings takes and clears the bits and then walks a null-guarded chain from the item to
 * its inventory, then to readForFree, then to amount, to choose one of two status strings. Click
 * callbacks 1 and 2 are created once in the constructor and dispatch through
 * _internalCallbackOnClick to onItemClick for the whole cell or onDelete for the delete icon.
 */
package io.drasavia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class CellLibraryListBindingImpl extends CellLibraryListBinding implements BindingClickCallback {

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
    /**
     * This text view has no public field; it is reachable only here and receives the item's badge
     * label.
     */
    @NonNull
    private final TextView mboundView3;
    // listeners
    // click on the whole cell
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    // click on the delete icon
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public CellLibraryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots, indexes 0 to 9, from the views' binding tags, since both
        // lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CellLibraryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order given to the super constructor: 1 is the image, 5 the age, 6 the author, 9
        // the delete icon, 7 the description, 4 the name and 8 the status.
        super(bindingComponent, root, 0
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.comicRoundimage.setTag(null);
        this.libraryAge.setTag(null);
        this.libraryAuthor.setTag(null);
        this.libraryDelete.setTag(null);
        this.libraryDescription.setTag(null);
        this.libraryName.setTag(null);
        this.libraryStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new BindingClickListener(this, 1);
        mCallback21 = new BindingClickListener(this, 2);
        // invalidateAll is called after every field and callback is set, so the first pass finds
        // nothing null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 on its own is enough for the next pass to refresh both the data
                // views (0x4 is inside mask 0x6) and the click listeners.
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
        if (22 == variableId) {
            setListener((io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener) variable);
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
    public void setListener(@Nullable io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit 0x1 lies outside masks 0x6 and 0x4, so a new listener causes no
            // view writes; the click handler reads mListener when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable io.drasavia.model.item.ContentItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is no observed field whose change could be reported,
        // so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets a setter that runs during the pass queue another
        // rebind instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAuthorAll = null;
        int dataInventoryReadForFreeAmount = 0;
        java.lang.Integer dataRestrictedAge = null;
        boolean dataOriginal = false;
        java.lang.String dataDescription = null;
        java.lang.String dataThemeColor = null;
        io.drasavia.model.item.ReadForFree dataInventoryReadForFree = null;
        io.drasavia.model.item.BadgeItem dataBadge = null;
        java.lang.String dataThumbnailCover = null;
        io.drasavia.model.item.InventoryItem dataInventory = null;
        boolean dataEditModeFromLibrary = false;
        java.lang.String libraryStatusText = null;
        java.lang.String dataStatus = null;
        java.lang.String dataName = null;
        boolean dataStatusReadFly = false;
        // The item is read once into a local, so the whole pass uses one value even if setData
        // runs at the same time.
        io.drasavia.model.item.ContentItem data = mData;

        if ((dirtyFlags & 0x6) != 0) {



                if (data != null) {
                    // read data.authorAll
                    dataAuthorAll = data.getAuthorAll();
                    // read data.restrictedAge
                    dataRestrictedAge = data.getRestrictedAge();
                    // read data.original
                    dataOriginal = data.getOriginal();
                    // read data.badge
                    dataBadge = data.getBadge();
                    // read data.thumbnailCover
                    dataThumbnailCover = data.getThumbnailCover();
                    // read data.inventory
                    dataInventory = data.getInventory();
                    // read data.isEditModeFromLibrary()
                    dataEditModeFromLibrary = data.isEditModeFromLibrary();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.name
                    dataName = data.getName();
                    // read data.themeColor
                    dataThemeColor = data.getThemeColor();
                    // read data.cellLibraryDescription(getRoot().getContext())
                    dataDescription = data.cellLibraryDescription(getRoot().getContext());
                }


                // Each step of the chain is guarded: a null item, inventory or readForFree leaves
                // the amount at 0, so dataStatusReadFly is false.
                if (dataInventory != null) {
                    // read data.inventory.readForFree
                    dataInventoryReadForFree = dataInventory.getReadForFree();
                }


                if (dataInventoryReadForFree != null) {
                    // read data.inventory.readForFree.amount
                    dataInventoryReadForFreeAmount = dataInventoryReadForFree.getAmount();
                }


                // read (data.inventory.readForFree.amount) > (0)
                dataStatusReadFly = (dataInventoryReadForFreeAmount) > (0);
            // The chosen case is recorded as 0x10 or 0x8 in the local copy only; mDirtyFlags stays
            // zero.
            if((dirtyFlags & 0x6) != 0) {
                if(dataStatusReadFly) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // status text depends on whether any read-for-free amount is left
                libraryStatusText = ((dataStatusReadFly) ? (libraryStatus.getResources().getString(2131952783)) : (libraryStatus.getResources().getString(2131952008)));
        }
        if ((dirtyFlags & 0x6) != 0) {

            io.drasavia.utils.Bindings.setCardBackgroundColor(this.comicRoundimage, dataThemeColor);
            io.drasavia.utils.Bindings.loadImage(this.comicRoundimage, dataThumbnailCover);
            // The restricted age is a boxed Integer and reaches the adapter as null when the item
            // is null.
            io.drasavia.utils.BindingAdapter.setDrawAge(this.libraryAge, dataRestrictedAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryAuthor, dataAuthorAll);
            io.drasavia.utils.Bindings.visible(this.libraryDelete, dataEditModeFromLibrary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryDescription, dataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryName, dataName);
            // setContentTitle runs after the plain setText on the same view, so any text it writes
            // replaces the name set just before.
            io.drasavia.utils.Bindings.setContentTitle(this.libraryName, dataStatus, dataName, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryStatus, libraryStatusText);
            io.drasavia.utils.Bindings.visible(this.mboundView2, dataOriginal);
            io.drasavia.utils.Bindings.setContentEventLabel(this.mboundView3, dataBadge);
        }
        // The listeners are attached only when the invalidate-all bit is set, because the callback
        // objects never change.
        if ((dirtyFlags & 0x4) != 0) {

            this.libraryDelete.setOnClickListener(mCallback21);
            this.mboundView0.setOnClickListener(mCallback20);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Listener and item are read at click time, so a click uses whatever was set most
        // recently; a null item is passed through unchanged.
        io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener listener = mListener;
        io.drasavia.model.item.ContentItem data = mData;

        boolean listenerJavaLangObjectNull = false;



        // Source 1 comes from the root layout and source 2 from the delete icon; any other id is
        // ignored.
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
        flag 3 (0x8L): read-for-free amount not above 0
        flag 4 (0x10L): read-for-free amount above 0
    flag mapping end*/
}
