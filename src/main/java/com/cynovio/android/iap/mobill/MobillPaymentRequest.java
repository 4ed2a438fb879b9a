/*
 * Mutable bag of payment fields that MobillHttpRequest serialises into request bodies; the values
 * are loosely typed and go to JSONObject as they are.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import app.support.ValueHolder;

import java.io.Serializable;

/**
 * 결제 요청 객체.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class MobillPaymentRequest {
    public String productId;
    public Object receipt;
    public Object currency;
    public Serializable price;
    public Object userKey;
    public Object location;
    public Serializable developerPayload;

    @NonNull
    public static ValueHolder newBuilder() {
        // The builder wraps a fresh instance; the 8 is passed to ValueHolder as is.
        return new ValueHolder(new MobillPaymentRequest(), 8);
    }
}
