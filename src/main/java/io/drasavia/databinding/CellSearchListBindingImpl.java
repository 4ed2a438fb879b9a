/*
 * Fills a search-result row from a ContentItem: the cover image, age mark, title, author, view
 * count, ranking and several flag-driven indicators. setData stores the item, raises dirty bit 1
 * and requests a rebind. executeBindings later takes and clears the flags under the lock, reads
 * every property once into locals, and then pushes them into the row's views. The click listener
 * is built once, attached only on a full refresh, and forwards each click to whichever item is
 * current.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.BadgeItem;
import io.drasavia.model.item.ContentItem;
import io.drasavia.utils.BindingAdapter;
import io.drasavia.utils.Bindings;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class CellSearchListBindingImpl extends CellSearchListBinding implements BindingClickCallback {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Bit 1 means a new item and bit 2 a full refresh. The constructor's invalidateAll sets this
     * to 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback22;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    public CellSearchListBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)); }

    /**
     * Looks up mData at click time, so one listener serves every item the row is reused for. A
     * click with no item does nothing, and sourceId is ignored.
     */
    @Override public final void _internalCallbackOnClick(int sourceId, View view) {
        ContentItem data = mData;
        if (data != null) {
            data.onClick(getRoot().getContext(), view);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ContentItem data = mData;
        // These defaults apply when the item is null: false flags, null strings, and null age and
        // badge.
        boolean requiredCertificatedMature = false;
        Integer restrictedAge = null;
        String getViewCount = null;
        BadgeItem badge = null;
        String thumbnailCover = null;
        String rankingValue = null;
        String status = null;
        boolean ranking = false;
        String name = null;
        String authorToCell = null;
        boolean original = false;
        // Nonzero for bit 1 or bit 2. Example: a fresh row has flags 2, so both this block and the
        // listener step run. A later setData yields 1, which refreshes the content but skips the
        // listener.
        long action = 3L & dirtyFlags;

        // Every getter is read here first, so the view updates below use only these locals.
        if (action != 0L) {
            if (data != null) {
                thumbnailCover = data.getThumbnailCover();
                requiredCertificatedMature = data.getRequiredCertificatedMature();
                rankingValue = data.getRankingValue();
                status = data.getStatus();
                authorToCell = data.getGetAuthorToCell();
                original = data.getOriginal();
                ranking = data.isRanking();
                restrictedAge = data.getRestrictedAge();
                getViewCount = data.getGetViewCount();
                name = data.getName();
                badge = data.getBadge();
            }
        }

        if ((dirtyFlags & 2L) != 0L) {
            comicLayout.setOnClickListener(mCallback22);
        }
        if (action != 0L) {
            // requiredCertificatedMature drives both the image loading here and the visibility of
            // mboundView3 below.
            Bindings.loadImage(comicRoundimage, thumbnailCover, requiredCertificatedMature);
            BindingAdapter.setDrawAge(libraryAge, restrictedAge);
            Bindings.visible(mboundView2, original);
            Bindings.visible(mboundView3, requiredCertificatedMature);
            // mboundView4 takes its visibility from ranking and its text from rankingValue.
            Bindings.visible(mboundView4, ranking);
            TextViewBindingAdapter.setText(mboundView4, rankingValue);
            Bindings.setContentEventLabel(mboundView5, badge);
            // The last argument is always false for this row.
            Bindings.setContentTitle(mboundView6, status, name, false);
            TextViewBindingAdapter.setText(mboundView8, authorToCell);
            TextViewBindingAdapter.setText(mboundView9, getViewCount);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    public void setData(@Nullable ContentItem contentItem) {
        mData = contentItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object object) {
        if (6 != variableId) return false;
        setData((ContentItem) object);
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings was asked for 10 slots. Slot 0 is the layout, 1 the cover and 7 the age image,
     * all handed to the superclass; the rest become private fields. There is no id map, so every
     * slot comes from layout tags, which are cleared here.
     */
    private CellSearchListBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) { super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RoundImageView) bindings[1], (ImageView) bindings[7]);
        comicLayout.setTag(null);
        comicRoundimage.setTag(null);
        libraryAge.setTag(null);
        mboundView2 = (ImageView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (TextView) bindings[9];
        mboundView9.setTag(null);
        View view = root;
        setRootTag(view);
        // Built before invalidateAll so the first binding pass can attach it.
        mCallback22 = new BindingClickListener(this, 1);
        invalidateAll();
    }
}
