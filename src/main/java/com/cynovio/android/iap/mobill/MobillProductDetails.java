/*
 * Wraps one parsed product JSON object together with its text taken at construction, and bases
 * equality, hashing and toString on that text. PRODUCT_KEYS lists the product field names.
 */
package com.cynovio.android.iap.mobill;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Product Details JSON for Mobill.
 */
@SuppressWarnings("WeakerAccess")
public final class MobillProductDetails {
    @NonNull
    public final JSONObject json;
    @NonNull
    public final String jsonString;

    @NonNull
    public static final String[] PRODUCT_KEYS = new String[] {
            "productId",
            "productSeq",
            "productType",
            "productName",
            "usingStatus"
    };

    // JSON object for parsed mobill products details.
    public MobillProductDetails(@NonNull JSONObject object) {
        // The text is captured once, so later edits to json are not reflected in equals, hashCode
        // or toString.
        jsonString = object.toString();
        json = object;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // An exact class match, not instanceof, plus string comparison means two instances are
        // equal only when their serialised text is identical.
        return obj != null
                && MobillProductDetails.class == obj.getClass()
                && TextUtils.equals(jsonString, ((MobillProductDetails) obj).jsonString);
    }

    @Override
    public int hashCode() {
        // Hashing the same string that equals compares keeps equal objects at equal hash codes.
        return jsonString.hashCode();
    }

    @Override
    public String toString() {
        return "MobillProductDetails: " + jsonString;
    }
}
