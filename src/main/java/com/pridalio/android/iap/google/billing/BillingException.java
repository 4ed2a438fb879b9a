/*
 * Wraps a g_2 value in a checked exception whose message joins its a and b fields with a colon,
 * keeping the value for getResult.
 */
package com.pridalio.android.iap.google.billing;

import androidx.annotation.NonNull;

import k.a.a.a.g_2;

public class BillingException extends Exception {

    private static final long serialVersionUID = -1035920662286062294L;

    private final g_2 mResult;

    public BillingException(@NonNull g_2 result) {
        super(result.a + ":" + result.b);
        mResult = result;
    }

    public g_2 getResult() {
        return mResult;
    }

}
