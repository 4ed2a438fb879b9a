/*
 * Holds two fixed error results and builds the HMAC-SHA256 signature attached to billing server
 * requests. generateSignature derives a key from the app key, the request time and its UTC clock
 * fields, rotates that key by an amount taken from the UTC date and time, then signs the message
 * and returns it as Base64. signRequest feeds it a request's URL and body with the request's own
 * time, the same time MobillHttpRequest puts in its timestamp header.
 */
package com.cynovio.android.iap.mobill;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 결과 객체 유틸리티
 */
@SuppressWarnings("WeakerAccess")
public abstract class MobillErrorResults {

    /**
     * Shared constants with codes 8 and 9 and no cause; MobillExceptions wraps each in a prebuilt
     * exception.
     */
    @NonNull
    public static final MobillResult APP_DISABLED = new MobillResult(
            8, "This app is disabled.", null);

    @NonNull
    public static final MobillResult INVALID_PACKAGE = new MobillResult(
            9, "The package name is invalid.", null);

    /**
     * 서명 값을 생성합니다.
     *
     * @param time 기준 밀리초
     * @param message 서명 대상
     * @param appKey 앱 아이디
     * @return 서명 값
     * @throws InvalidKeyException InvalidKeyException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    @NonNull
    public static String generateSignature(long time, @NonNull String message, @NonNull String appKey)
            throws InvalidKeyException, NoSuchAlgorithmException {

        // Both calendars use UTC, so the hour, minute and second read here equal those read below.
        Calendar koreanCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        koreanCal.setTimeInMillis(time);
        // The three clock fields are summed as ints before the append: at 03:10:20 UTC the suffix
        // is 33, giving appKey + time + "33".
        String secretString = appKey + time +
                (koreanCal.get(Calendar.HOUR_OF_DAY) +
                        koreanCal.get(Calendar.MINUTE) +
                        koreanCal.get(Calendar.SECOND));

        Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcCal.setTimeInMillis(time);
        int utcDay = utcCal.get(Calendar.DATE);
        int utcHour = utcCal.get(Calendar.HOUR_OF_DAY);
        int utcMinute = utcCal.get(Calendar.MINUTE);
        int utcSecond = utcCal.get(Calendar.SECOND);
        // The sign comes from minute minus second and the size from |day of month − hour|: on day
        // 15 at 03:10:20 this gives −1 × 12 = −12.
        int plusOrMinus = utcMinute - utcSecond < 0 ? -1 : 1;
        int serverDiff = Math.abs(utcDay - utcHour) * plusOrMinus;
        // A negative shift rotates left: with −12 the first 12 characters move to the end, and the
        // modulo keeps the cut inside the string.
        if (serverDiff < 0) {
            int second = Math.abs(serverDiff);
            second = second % secretString.length();
            secretString = secretString.substring(second)
                    + secretString.substring(0, second);
        } else {
            // A positive shift rotates right by shift mod length: 12 moves the last 12 characters
            // to the front. A shift of 0 (or a multiple of the length) makes second equal to the
            // length and leaves the string unchanged.
            int second = secretString.length() - Math.abs(serverDiff) % secretString.length();
            secretString = secretString.substring(second)
                    + secretString.substring(0, second);
        }

        // Both byte arrays use the platform default charset.
        byte[] payload = message.getBytes();
        byte[] key = secretString.getBytes();

        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec mySecretKey = new SecretKeySpec(key, "HmacSHA256");
        mac.init(mySecretKey);

        byte[] rawHmac = mac.doFinal(payload);
        // NO_WRAP keeps the Base64 text on one line, as a header value needs.
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
    }


    /**
     * 요청 시그니처를 생성합니다.
     *
     * @param request 결제 요청 객체
     * @param requestTime 시그니처 생성 시 사용되는 시간(밀리초).
     * @return 서명 값
     * @throws NoSuchAlgorithmException 에러
     * @throws InvalidKeyException 에러
     */
    @NonNull
    public static String signRequest(
            @NonNull final MobillHttpRequest request,
            final long requestTime) throws NoSuchAlgorithmException, InvalidKeyException {
        // Signs the URL's string form directly followed by the body; a null body is concatenated
        // as the text "null".
        return generateSignature(requestTime, request.getUrl() + request.getBody(), request.appKey);
    }
}
