/*
 * Declares the binding for the cell_inbox_gift layout. It holds eleven views of the gift cell,
 * from the card layout and thumbnail to the title, dates and active text. It also holds three
 * bindable variables: a GiftItem, a nullable Integer position and a GiftFragment.OnActiveListener.
 * A subclass implements the three setters, and the getters only return the stored fields. The
 * static inflate and bind methods default the component and pass the layout id to ViewDataBinding,
 * which returns the binding made for that layout.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.GiftItem;
import io.drasavia.ui.main.inbox.GiftFragment;

public abstract class CellInboxGiftBinding extends ViewDataBinding {
    @NonNull
    public final TextView cellInboxGiftActive;
    @NonNull
    public final LinearLayout cellInboxGiftBg;
    @NonNull
    public final ConstraintLayout cellInboxGiftBottomText;
    @NonNull
    public final TextView cellInboxGiftDate;
    @NonNull
    public final TextView cellInboxGiftDescription;
    @NonNull
    public final ImageView cellInboxGiftImage;
    @NonNull
    public final CardView cellInboxGiftImageBg;
    @NonNull
    public final MaterialCardView cellInboxGiftLayout;
    @NonNull
    public final TextView cellInboxGiftReceivedDate;
    @NonNull
    public final RoundImageView cellInboxGiftThumbnail;
    @NonNull
    public final TextView cellInboxGiftTitle;
    /**
     * The three bindable fields stay null until their setters run, so callers of the getters must
     * handle null.
     */
    @Bindable
    protected GiftItem mData;
    /**
     * A boxed Integer, so getItemPosition can return null, and unboxing it without a check throws
     * NullPointerException.
     */
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected GiftFragment.OnActiveListener mListener;

    /**
     * Each view is stored once into a final field, so the references stay fixed for the binding's
     * life.
     */
    public CellInboxGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cellInboxGiftActive, LinearLayout cellInboxGiftBg,
            ConstraintLayout cellInboxGiftBottomText, TextView cellInboxGiftDate,
            TextView cellInboxGiftDescription, ImageView cellInboxGiftImage,
            CardView cellInboxGiftImageBg, MaterialCardView cellInboxGiftLayout,
            TextView cellInboxGiftReceivedDate, RoundImageView cellInboxGiftThumbnail,
            TextView cellInboxGiftTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellInboxGiftActive = cellInboxGiftActive;
        this.cellInboxGiftBg = cellInboxGiftBg;
        this.cellInboxGiftBottomText = cellInboxGiftBottomText;
        this.cellInboxGiftDate = cellInboxGiftDate;
        this.cellInboxGiftDescription = cellInboxGiftDescription;
        this.cellInboxGiftImage = cellInboxGiftImage;
        this.cellInboxGiftImageBg = cellInboxGiftImageBg;
        this.cellInboxGiftLayout = cellInboxGiftLayout;
        this.cellInboxGiftReceivedDate = cellInboxGiftReceivedDate;
        this.cellInboxGiftThumbnail = cellInboxGiftThumbnail;
        this.cellInboxGiftTitle = cellInboxGiftTitle;
    }

    public abstract void setData(@Nullable GiftItem data);

    @Nullable
    public GiftItem getData() {
        return mData;
    }

    /**
     * Abstract like setData, so the subclass decides how a new position is applied to the views.
     */
    public abstract void setItemPosition(@Nullable Integer itemPosition);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    public abstract void setListener(@Nullable GiftFragment.OnActiveListener listener);

    @Nullable
    public GiftFragment.OnActiveListener getListener() {
        return mListener;
    }

    @NonNull
    public static CellInboxGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellInboxGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root or root only supplies layout
        // parameters.
        return ViewDataBinding.<CellInboxGiftBinding>inflateInternal(inflater, io.drasavia.R.layout.cell_inbox_gift, root, attachToRoot, component);
    }

    @NonNull
    public static CellInboxGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellInboxGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller must place the root view in a container.
        return ViewDataBinding.<CellInboxGiftBinding>inflateInternal(inflater, io.drasavia.R.layout.cell_inbox_gift, null, false, component);
    }

    public static CellInboxGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellInboxGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view against the cell_inbox_gift layout id; the result is cast to this
        // type.
        return (CellInboxGiftBinding)bind(component, view, io.drasavia.R.layout.cell_inbox_gift);
    }
}
