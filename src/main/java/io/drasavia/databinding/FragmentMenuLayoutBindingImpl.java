/*
 * Binds a nickname string, an InventoryItem and a guest flag onto the views of a menu layout,
 * tracking which inputs changed in the bit mask mDirtyFlags. Each setter stores its value, sets
 * its own bit, notifies its property id and requests a rebind. executeBindings takes and clears
 * the mask under the lock and updates only the views whose inputs changed. Bit 0x1 is the
 * nickname, 0x2 the data, 0x4 the guest flag, and 0x8 marks a full refresh that also tints four
 * buttons.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.InventoryItem;

public class FragmentMenuLayoutBindingImpl extends FragmentMenuLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Gives each listed view id a slot in the bindings array, here slots 13 to 26, which the
    // constructor reads back by index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362972, 13);
    sViewsWithIds.put(2131363113, 14);
    sViewsWithIds.put(2131363114, 15);
    sViewsWithIds.put(2131361989, 16);
    sViewsWithIds.put(2131362144, 17);
    sViewsWithIds.put(2131363112, 18);
    sViewsWithIds.put(2131362143, 19);
    sViewsWithIds.put(2131363338, 20);
    sViewsWithIds.put(2131362463, 21);
    sViewsWithIds.put(2131362462, 22);
    sViewsWithIds.put(2131362461, 23);
    sViewsWithIds.put(2131362460, 24);
    sViewsWithIds.put(2131362030, 25);
    sViewsWithIds.put(2131362942, 26);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // state
  private long mDirtyFlags = -1L;

  public FragmentMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's view tree into an array of 27 slots, which must be at least the
    // highest slot used (26) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private FragmentMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because this binding observes no observable fields, which is also why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.FrameLayout) bindings[25]
        , (android.widget.TextView) bindings[9]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[24]
        , (android.widget.FrameLayout) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.FrameLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[26]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[18]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[20]
        );
    // Clears the tags that mapBindings used to find the bound views, so the tags aren't left on
    // them.
    this.btnCommentHistory.setTag(null);
    this.btnHelp.setTag(null);
    this.btnNews.setTag(null);
    this.btnSettings.setTag(null);
    this.coinExpireExplanation.setTag(null);
    this.expireNotice.setTag(null);
    this.freeCaption.setTag(null);
    this.guestSignLayout.setTag(null);
    this.holdingCoins.setTag(null);
    this.holdingTickets.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nicknameValue.setTag(null);
    this.purchasedCaption.setTag(null);
    // Links this binding to the root view, then marks everything dirty so the first
    // executeBindings fills every view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x8 is part of every mask that executeBindings tests, so
      // this one bit triggers all of its blocks.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit means a pass is pending; there are no included child bindings to check as
      // well.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The ids 27, 7 and 15 match the ids each setter passes to notifyPropertyChanged; any other id
    // returns false so the caller knows the variable isn't in this layout, and a value of the
    // wrong type throws ClassCastException.
    if (27 == variableId) {
      setNickname((String) variable);
    } else if (7 == variableId) {
      setData((InventoryItem) variable);
    } else if (15 == variableId) {
      setIsGuest((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNickname(@Nullable String Nickname) {
    this.mNickname = Nickname;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners are told about the change before the rebind is scheduled.
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable InventoryItem Data) {
    this.mData = Data;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setIsGuest(@Nullable Boolean IsGuest) {
    this.mIsGuest = IsGuest;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the mask under the same lock the setters use means a setter running
    // during this pass sets a fresh bit for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String nicknameNickname = mNickname;
    int dataGetCountOfTicketsToString = 0;
    java.lang.String javaLangStringHoldingTickets = null;
    io.drasavia.model.item.CoinItem dataCoin = null;
    io.drasavia.model.item.InventoryItem Data = mData;
    boolean isGuestSafeUnbox = false;
    java.lang.Boolean isGuest = mIsGuest;
    java.lang.String dataCoinExpireCoinsExplanation = null;
    java.lang.String dataCoinTotalCoinsFormat = null;
    boolean dataCoinIsExpireCoinsExplanation = false;
    android.text.SpannableString dataCoinFreeCoinAmount = null;
    android.text.SpannableString dataCoinPurchaseCoinAmount = null;

    // 0xa is the data bit 0x2 plus the full bit 0x8; after only setData the mask is 0x2, so this
    // block runs while the guest block (0xc) and the nickname block (0x9) are skipped.
    if ((dirtyFlags & 0xaL) != 0) {
      // read data.getCountOfTickets()
      dataGetCountOfTicketsToString = (Data != null) ? Data.getCountOfTickets() : 0;
      // read data.coin
      dataCoin = (Data != null) ? Data.getCoin() : null;
      // read Integer.toString(data.getCountOfTickets())
      javaLangStringHoldingTickets = java.lang.Integer.toString(dataGetCountOfTicketsToString);
      // With a null item or null coin, the coin values stay null or false, so the coin texts are
      // cleared and the tickets text becomes "0" from the default count.
      if (dataCoin != null) {
        // read data.coin.isExpireCoinsExplanation()
        dataCoinIsExpireCoinsExplanation = dataCoin.isExpireCoinsExplanation();
        // read data.coin.totalCoinsFormat
        dataCoinTotalCoinsFormat = dataCoin.getTotalCoinsFormat();
        // read data.coin.freeCoinAmount()
        dataCoinFreeCoinAmount = dataCoin.freeCoinAmount();
        // read data.coin.purchaseCoinAmount()
        dataCoinPurchaseCoinAmount = dataCoin.purchaseCoinAmount();
        // read data.coin.getExpireCoinsExplanation(getRoot().getContext())
        dataCoinExpireCoinsExplanation = dataCoin.getExpireCoinsExplanation(getRoot().getContext());
      }
    }
    // safeUnbox turns a null Boolean into false.
    if ((dirtyFlags & 0xcL) != 0) {

      // read safeUnbox(isGuest)
      isGuestSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isGuest);
    }
    // The tint depends on no variable, so it is applied only on a full refresh, with the same
    // colour resource for all four buttons.
    if ((dirtyFlags & 0x8L) != 0) {
      io.drasavia.utils.Bindings.setDrawableTintCompat(this.btnCommentHistory, androidx.databinding.ViewDataBinding.getColorFromResource(this.btnCommentHistory, 2131099831));
      io.drasavia.utils.Bindings.setDrawableTintCompat(this.btnHelp, androidx.databinding.ViewDataBinding.getColorFromResource(this.btnHelp, 2131099831));
      io.drasavia.utils.Bindings.setDrawableTintCompat(this.btnNews, androidx.databinding.ViewDataBinding.getColorFromResource(this.btnNews, 2131099831));
      io.drasavia.utils.Bindings.setDrawableTintCompat(this.btnSettings, androidx.databinding.ViewDataBinding.getColorFromResource(this.btnSettings, 2131099831));
    }
    // Uses the same mask as the read block above, so these views receive exactly the values
    // computed there.
    if ((dirtyFlags & 0xaL) != 0) {
      io.drasavia.utils.Bindings.visible(this.coinExpireExplanation, dataCoinIsExpireCoinsExplanation);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireNotice, dataCoinExpireCoinsExplanation);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeCaption, dataCoinFreeCoinAmount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.holdingCoins, dataCoinTotalCoinsFormat);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.holdingTickets, javaLangStringHoldingTickets);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchasedCaption, dataCoinPurchaseCoinAmount);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // A null guest flag reaches here as false.
      io.drasavia.utils.Bindings.visible(this.guestSignLayout, isGuestSafeUnbox);
    }
    // 0x9 is the nickname bit 0x1 plus the full bit 0x8.
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameValue, nicknameNickname);
    }
  }

}
