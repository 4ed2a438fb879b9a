/*
 * Declares the view handles and the two bindable values of the chapter-unlock layout, along with
 * the factory methods that inflate or bind it. A concrete subclass fills every view field through
 * the constructor and implements setInventory and setData; the getters only return what those
 * setters last stored. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind, using the default component when none is given.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.InventoryItem;

/**
 * The factories return the concrete binding the library creates for the layout, typed as this
 * class.
 */
public abstract class ViewChapterUnlockedBinding extends ViewDataBinding {

    /**
     * Like every view field here it is assigned once by the constructor and marked non-null; the
     * subclass shown attaches no listener or value to it.
     */
    @NonNull
    public final TextView btnClose;

    /**
     * The subclass shown never writes to this ComposeView; its content must be supplied by whoever
     * uses the binding.
     */
    @NonNull
    public final ComposeView commentCount;

    @NonNull
    public final TextView episodes;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final ImageView unlockOfferwallBtn;

    @NonNull
    public final LottieAnimationView unlockOfferwallIcon;

    @NonNull
    public final RelativeLayout unlockOfferwallLayout;

    @NonNull
    public final TextView unlockSignUpBtn;

    @NonNull
    public final ImageView unlockSignUpIcon;

    @NonNull
    public final RelativeLayout unlockSignUpLayout;

    @NonNull
    public final TextView unlockSignUpText;

    /**
     * The root of the layout, slot 0 in the subclass mapping; the subclass clears its tag but
     * binds no value to it.
     */
    @NonNull
    public final ConstraintLayout unlockedBg;

    @NonNull
    public final TextView unlockedBtnAll;

    @NonNull
    public final TextView unlockedBtnCoinback;

    @NonNull
    public final TextView unlockedBtnPurchase;

    @NonNull
    public final LinearLayout unlockedBtnPurchaseLayout;

    @NonNull
    public final RelativeLayout unlockedBtnRentalAd;

    @NonNull
    public final TextView unlockedBtnRentalAdText;

    @NonNull
    public final TextView unlockedBtnRentalCoin;

    @NonNull
    public final RelativeLayout unlockedBtnRentalFree;

    @NonNull
    public final TextView unlockedBtnRentalFreeText;

    @NonNull
    public final RelativeLayout unlockedBtnRentalPeriodFree;

    @NonNull
    public final TextView unlockedBtnRentalPeriodFreeText;

    @NonNull
    public final TextView unlockedBtnTrial;

    /**
     * Receives the chapter thumbnail url through Bindings.loadImage whenever data changes or all
     * bindings are invalidated.
     */
    @NonNull
    public final RoundImageView unlockedCellImageview;

    /**
     * Shows text built from the inventory's formatted coin count, updated only when inventory
     * changes or on a full invalidate.
     */
    @NonNull
    public final TextView unlockedCoin;

    @NonNull
    public final LinearLayout unlockedDialog;

    @NonNull
    public final RelativeLayout unlockedMainLayout;

    @NonNull
    public final TextView unlockedSelectAmout;

    @NonNull
    public final LinearLayout unlockedSingleLayout;

    @NonNull
    public final TextView unlockedTicket;

    @NonNull
    public final View unlockedTopBorder;

    @NonNull
    public final RelativeLayout unlockedTopLayout;

    /**
     * Written only by the subclass setter, which then calls notifyPropertyChanged with its id so
     * property listeners are told of the change.
     */
    @Bindable
    protected InventoryItem mInventory;

    /**
     * Same contract as mInventory, for the chapter whose name, thumbnail and read state the
     * subclass shows.
     */
    @Bindable
    protected ChapterItem mData;

    /**
     * Parameter order must match the casts in the subclass's private constructor, which passes
     * mapped slots by position; swapping two arguments of the same type would still compile yet
     * bind the wrong view.
     */
    public ViewChapterUnlockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnClose, ComposeView commentCount, TextView episodes, RecyclerView recyclerview,
        ImageView unlockOfferwallBtn, LottieAnimationView unlockOfferwallIcon,
        RelativeLayout unlockOfferwallLayout, TextView unlockSignUpBtn, ImageView unlockSignUpIcon,
        RelativeLayout unlockSignUpLayout, TextView unlockSignUpText,
        ConstraintLayout unlockedBg, TextView unlockedBtnAll, TextView unlockedBtnCoinback,
        TextView unlockedBtnPurchase, LinearLayout unlockedBtnPurchaseLayout,
        RelativeLayout unlockedBtnRentalAd, TextView unlockedBtnRentalAdText,
        TextView unlockedBtnRentalCoin, RelativeLayout unlockedBtnRentalFree,
        TextView unlockedBtnRentalFreeText, RelativeLayout unlockedBtnRentalPeriodFree,
        TextView unlockedBtnRentalPeriodFreeText, TextView unlockedBtnTrial,
        RoundImageView unlockedCellImageview, TextView unlockedCoin, LinearLayout unlockedDialog,
        RelativeLayout unlockedMainLayout, TextView unlockedSelectAmout,
        LinearLayout unlockedSingleLayout, TextView unlockedTicket, View unlockedTopBorder,
        RelativeLayout unlockedTopLayout) {
        // The local field count sizes ViewDataBinding's observable-field tracking; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.commentCount = commentCount;
        this.episodes = episodes;
        this.recyclerview = recyclerview;
        this.unlockOfferwallBtn = unlockOfferwallBtn;
        this.unlockOfferwallIcon = unlockOfferwallIcon;
        this.unlockOfferwallLayout = unlockOfferwallLayout;
        this.unlockSignUpBtn = unlockSignUpBtn;
        this.unlockSignUpIcon = unlockSignUpIcon;
        this.unlockSignUpLayout = unlockSignUpLayout;
        this.unlockSignUpText = unlockSignUpText;
        this.unlockedBg = unlockedBg;
        this.unlockedBtnAll = unlockedBtnAll;
        this.unlockedBtnCoinback = unlockedBtnCoinback;
        this.unlockedBtnPurchase = unlockedBtnPurchase;
        this.unlockedBtnPurchaseLayout = unlockedBtnPurchaseLayout;
        this.unlockedBtnRentalAd = unlockedBtnRentalAd;
        this.unlockedBtnRentalAdText = unlockedBtnRentalAdText;
        this.unlockedBtnRentalCoin = unlockedBtnRentalCoin;
        this.unlockedBtnRentalFree = unlockedBtnRentalFree;
        this.unlockedBtnRentalFreeText = unlockedBtnRentalFreeText;
        this.unlockedBtnRentalPeriodFree = unlockedBtnRentalPeriodFree;
        this.unlockedBtnRentalPeriodFreeText = unlockedBtnRentalPeriodFreeText;
        this.unlockedBtnTrial = unlockedBtnTrial;
        this.unlockedCellImageview = unlockedCellImageview;
        this.unlockedCoin = unlockedCoin;
        this.unlockedDialog = unlockedDialog;
        this.unlockedMainLayout = unlockedMainLayout;
        this.unlockedSelectAmout = unlockedSelectAmout;
        this.unlockedSingleLayout = unlockedSingleLayout;
        this.unlockedTicket = unlockedTicket;
        this.unlockedTopBorder = unlockedTopBorder;
        this.unlockedTopLayout = unlockedTopLayout;
    }

    /**
     * Implementations store the value, set a dirty bit and request a rebind rather than updating
     * views at once.
     */
    public abstract void setInventory(@Nullable InventoryItem inventory);

    /**
     * Returns the last stored value, or null before any set, and never triggers binding.
     */
    @Nullable
    public InventoryItem getInventory() {
        return mInventory;
    }

    public abstract void setData(@Nullable ChapterItem data);

    @Nullable
    public ChapterItem getData() {
        return mData;
    }

    /**
     * Inflates with no parent, so no parent layout params are applied to the root view.
     */
    @NonNull
    public static ViewChapterUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated views are added to root; when false, root only supplies
     * layout params.
     */
    @NonNull
    public static ViewChapterUnlockedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null and is handed straight to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ViewChapterUnlockedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewChapterUnlockedBinding>inflateInternal(inflater, io.drasavia.R.layout.view_chapter_unlocked, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewChapterUnlockedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewChapterUnlockedBinding>inflateInternal(inflater, io.drasavia.R.layout.view_chapter_unlocked, null, false, component);
    }

    /**
     * For a view already inflated from view_chapter_unlocked; the cast below assumes
     * ViewDataBinding.bind returns this binding type for that layout id.
     */
    public static ViewChapterUnlockedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewChapterUnlockedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewChapterUnlockedBinding)bind(component, view, io.drasavia.R.layout.view_chapter_unlocked);
    }
}
