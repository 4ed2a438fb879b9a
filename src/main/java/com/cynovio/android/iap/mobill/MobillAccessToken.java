/*
 * Mutable holder for one token string, sent as the accessToken field of the status change request.
 */
package com.cynovio.android.iap.mobill;

/**
 * 확인 결과 객체.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class MobillAccessToken {
    public String accessToken;
}
