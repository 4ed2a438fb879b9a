/*
 * Holds the typed handles for the views of the menu screen together with three bindable inputs: an
 * InventoryItem, a guest flag and a nickname. A subclass supplies the views to the constructor and
 * implements the three setters, which decide how new values reach the views. The getters here only
 * return the stored values. The static inflate and bind methods create or attach the layout
 * through ViewDataBinding with one fixed layout id, and the overloads without a component fall
 * back to DataBindingUtil's default component.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.InventoryItem;

public abstract class FragmentMenuLayoutBinding extends ViewDataBinding {

    /**
     * Each of the 26 view handles below is final and set once by the constructor, so the
     * references stay fixed for the binding's lifetime while the inputs change.
     */
    @NonNull
    public final android.widget.ImageView arrowIcon;
    @NonNull
    public final android.widget.TextView btnCommentHistory;
    @NonNull
    public final android.widget.TextView btnHelp;
    @NonNull
    public final android.widget.TextView btnNews;
    @NonNull
    public final android.widget.FrameLayout btnNewsFrame;
    @NonNull
    public final android.widget.TextView btnSettings;
    @NonNull
    public final android.widget.RelativeLayout coinExpireExplanation;
    @NonNull
    public final android.widget.ImageView coinInfoImg;
    @NonNull
    public final android.widget.LinearLayout coinInfoLayout;
    @NonNull
    public final android.widget.TextView expireNotice;
    @NonNull
    public final android.widget.TextView freeCaption;
    @NonNull
    public final android.widget.TextView goToOfferwall;
    @NonNull
    public final android.widget.FrameLayout goToOfferwallLayout;
    @NonNull
    public final android.widget.TextView goToPurchaseList;
    @NonNull
    public final android.widget.FrameLayout goToPurchaseListLayout;
    @NonNull
    public final android.widget.LinearLayout guestSignLayout;
    @NonNull
    public final android.widget.TextView holdingCoins;
    @NonNull
    public final android.widget.TextView holdingTickets;
    @NonNull
    public final android.widget.TextView moreSignUp;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout myAccountLayout;
    @NonNull
    public final android.widget.TextView nicknameValue;
    @NonNull
    public final android.widget.RelativeLayout privateCoinInfoLayout;
    @NonNull
    public final androidx.cardview.widget.CardView profileCardView;
    @NonNull
    public final android.widget.ImageView profileImage;
    @NonNull
    public final android.widget.TextView purchasedCaption;
    @NonNull
    public final android.widget.ImageView ticketInfoImg;
    // variables
    @Bindable
    protected InventoryItem mData;
    /**
     * Boxed, so three states are possible: true, false and null before any value is stored;
     * reading it as a primitive without a null check throws NullPointerException.
     */
    @Bindable
    protected Boolean mIsGuest;
    /**
     * Null until the subclass stores a nickname; the base class sets no default.
     */
    @Bindable
    protected String mNickname;


    /**
     * The 26 view arguments are positional and many share a type (thirteen TextViews, four
     * ImageViews, three FrameLayouts), so a caller swapping two of the same type still compiles
     * but binds the wrong view.
     */
    public FragmentMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView arrowIcon
        , android.widget.TextView btnCommentHistory
        , android.widget.TextView btnHelp
        , android.widget.TextView btnNews
        , android.widget.FrameLayout btnNewsFrame
        , android.widget.TextView btnSettings
        , android.widget.RelativeLayout coinExpireExplanation
        , android.widget.ImageView coinInfoImg
        , android.widget.LinearLayout coinInfoLayout
        , android.widget.TextView expireNotice
        , android.widget.TextView freeCaption
        , android.widget.TextView goToOfferwall
        , android.widget.FrameLayout goToOfferwallLayout
        , android.widget.TextView goToPurchaseList
        , android.widget.FrameLayout goToPurchaseListLayout
        , android.widget.LinearLayout guestSignLayout
        , android.widget.TextView holdingCoins
        , android.widget.TextView holdingTickets
        , android.widget.TextView moreSignUp
        , androidx.constraintlayout.widget.ConstraintLayout myAccountLayout
        , android.widget.TextView nicknameValue
        , android.widget.RelativeLayout privateCoinInfoLayout
        , androidx.cardview.widget.CardView profileCardView
        , android.widget.ImageView profileImage
        , android.widget.TextView purchasedCaption
        , android.widget.ImageView ticketInfoImg
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.btnCommentHistory = btnCommentHistory;
        this.btnHelp = btnHelp;
        this.btnNews = btnNews;
        this.btnNewsFrame = btnNewsFrame;
        this.btnSettings = btnSettings;
        this.coinExpireExplanation = coinExpireExplanation;
        this.coinInfoImg = coinInfoImg;
        this.coinInfoLayout = coinInfoLayout;
        this.expireNotice = expireNotice;
        this.freeCaption = freeCaption;
        this.goToOfferwall = goToOfferwall;
        this.goToOfferwallLayout = goToOfferwallLayout;
        this.goToPurchaseList = goToPurchaseList;
        this.goToPurchaseListLayout = goToPurchaseListLayout;
        this.guestSignLayout = guestSignLayout;
        this.holdingCoins = holdingCoins;
        this.holdingTickets = holdingTickets;
        this.moreSignUp = moreSignUp;
        this.myAccountLayout = myAccountLayout;
        this.nicknameValue = nicknameValue;
        this.privateCoinInfoLayout = privateCoinInfoLayout;
        this.profileCardView = profileCardView;
        this.profileImage = profileImage;
        this.purchasedCaption = purchasedCaption;
        this.ticketInfoImg = ticketInfoImg;
    }
    /**
     * Abstract, so recording the new item and scheduling a rebind is the subclass's task; the
     * getter below returns only what the subclass stored in mData.
     */
    public abstract void setData(@Nullable io.drasavia.model.item.InventoryItem data);
    @Nullable
    public io.drasavia.model.item.InventoryItem getData() {
        return mData;
    }

    /**
     * Accepts a Boolean, so null can be passed as well as true or false.
     */
    public abstract void setIsGuest(@Nullable java.lang.Boolean isGuest);
    @Nullable
    public java.lang.Boolean getIsGuest() {
        return mIsGuest;
    }

    /**
     * Abstract like the other setters; how a new nickname reaches nicknameValue or any other view
     * is decided by the subclass.
     */
    public abstract void setNickname(@Nullable java.lang.String nickname);
    @Nullable
    public java.lang.String getNickname() {
        return mNickname;
    }

    @NonNull
    public static FragmentMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; whether the new views are added to root follows
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so the layout id must name the layout this binding was
        // built for, and it matches the id used by the other factories and bind.
        return (FragmentMenuLayoutBinding) ViewDataBinding.inflateInternal(inflater, 2131558556, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the views are inflated detached and the
        // caller adds the root where needed.
        return (FragmentMenuLayoutBinding) ViewDataBinding.inflateInternal(inflater, 2131558556, null, false, component);
    }
    public static FragmentMenuLayoutBinding bind(@NonNull android.view.View view) {
        // Binds views already inflated from this layout instead of inflating new ones.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMenuLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Uses the same layout id as the inflate methods; the returned binding is cast to this
        // type.
        return (FragmentMenuLayoutBinding) ViewDataBinding.bind(component, view, 2131558556);
    }
}
