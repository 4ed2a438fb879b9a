package com.cynovio.android.iap.mobill;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Purchase JSON for Mobill.
 */
@SuppressWarnings("WeakerAccess")
public final class MobillPurchase {
    /**
     * Plain JSON wrapper for one purchase; equality goes by the JSON text.
     */
    @NonNull
    public final JSONObject json;
    @NonNull
    public final String jsonString;

    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw.
     */
    @NonNull
    public static final List<String> PURCHASE_KEYS = Arrays.asList(

            "channel",          // 채널
            "appId",            // 앱 아이디
            "marketId",         // 마켓 아이디
            "userId",           // 사용자 아이디
            "paymentSeq",       // 결제 번호
            "productId",        // 상품 아이디
            "productSeq",       // 상품 번호
            "productType",      // 상품 타입
            "paymentId",
            "linkedPaymentId",
            "originalPaymentId",
            "accessToken",
            "price",                // 결제 금액
            "currency",             // 결제 통화
            "specialPurchaseType",
            "purchaseTimeMillis",   // 결제 시간 (밀리초)
            "expiryTimeMillis",
            "developerPayload"      // 개발자 payload
    );

    // JSON object for parsed mobill purchase.
    public MobillPurchase(@NonNull JSONObject object) {
        // The text is captured now, so later changes to json do not affect equals or hashCode.
        jsonString = object.toString();
        json = object;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The same fields in a different insertion order produce different text and compare
        // unequal.
        return obj != null
                && MobillPurchase.class == obj.getClass()
                && TextUtils.equals(jsonString, ((MobillPurchase) obj).jsonString);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same captured text.
        return jsonString.hashCode();
    }

    @Override
    public String toString() {
        return "MobillPurchase: " + jsonString;
    }
}
