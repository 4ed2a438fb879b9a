/*
 * Checked exception that wraps a result object, builds its message as result.a + ":" + result.b
 * with no cause, and hands the same object back through getResult.
 */
package com.cynovio.android.iap.google.billing;

import androidx.annotation.NonNull;

import l0.e_2;

/**
 * Google 연동 관련 예외
 */
public class BillingException extends Exception {
    private static final long serialVersionUID = -1035920662286062294L;

    private final e_2 mResult;

    public BillingException(@NonNull e_2 result) {
        super(result.a + ":" + result.b);
        mResult = result;
    }

    public final e_2 getResult() {
        return mResult;
    }
}
