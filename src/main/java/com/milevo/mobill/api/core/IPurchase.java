package com.milevo.mobill.api.core;

import android.app.Activity;

import com.milevo.common.INECallback;

/**
 * InAppStore at Android.<br>
 * Interface for IPurchase
 */
interface IPurchase {
    /**
     * Request payment by a {@link INEItem}<br>
     *
     * @param mActivity The @{@link Activity} which request the payment.
     * @param aItem The @{@link INEItem} to payment
     * @param mCallback The @{@link INECallback} which receives result
     */
	void requestPurchase(final Activity mActivity, final INEItem aItem, final INECallback mCallback);

    /**
     * Get list of incomplete payment<br>
     *
     * @param mActivity The @{@link Activity}
     * @param mCallback The @{@link INECallback}
     */
    void queryIncompletePurchases(Activity mActivity, INECallback mCallback);
}
