/*
 * Describes one signed POST to the billing server. Each endpoint constructor appends a fixed path
 * to the caller's base URL, records an apiType and serialises its input object into a JSON body.
 * The Request2 getters then expose the URL, body, fixed timeout, retry count and headers. The
 * headers carry the app key, the construction time and an HMAC over URL plus body from
 * MobillErrorResults, so url and body should be final before getHeaders is called. toString and
 * logRequest both rebuild the headers and so recompute the signature.
 */
package com.cynovio.android.iap.mobill;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import net.rentarex.Request2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 서버 요청 정보 데이터 클래스
 */
public final class MobillHttpRequest implements Request2 {
    /**
     * Timeout in milliseconds (10 seconds) and retry count, returned unchanged by getTimeout and
     * getMaxRetries for every endpoint.
     */
    private static final int TIMEOUT_MSEC = 10000;
    private static final int DEFAULT_MAX_RETRIES = 3;

    @NonNull
    public final String appKey;
    /**
     * Captured once, then reused as both the timestamp header and the signing time, so repeated
     * getHeaders calls give the same signature while url and body stay unchanged.
     */
    public final long requestTime;
    /**
     * Public and mutable; the one-argument constructor leaves url and body null and apiType 0.
     */
    public URL url;
    public String body;
    /**
     * The constructors assign 0 for log write, 1 for status change, 2 for reserve, 3 for verify
     * and 4 for payment.
     */
    public int apiType;

    /**
     * 서버 요청 정보 데이터 생성자
     *
     * @param appKey 앱 아이디
     */
    public MobillHttpRequest(@NonNull String appKey) {
        // Every endpoint constructor chains here first, so requestTime is when the object was
        // built, not when it is sent.
        this.appKey = appKey;
        this.requestTime = System.currentTimeMillis();
    }

    @NonNull
    @Override
    public URL getUrl() {
        // Every branch, including default, returns the same url field, so apiType does not change
        // the result.
        switch (apiType) {
            case 0: {
                return url;
            }
            case 1: {
                return url;
            }
            case 2: {
                return url;
            }
            case 3: {
                return url;
            }
            default: {
                return url;
            }
        }


    }

    @Override
    public int getTimeout() {
        return TIMEOUT_MSEC;
    }

    @Override
    public int getMaxRetries() {
        return DEFAULT_MAX_RETRIES;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Nullable
    @Override
    public String getBody() {
        // As with getUrl, each apiType returns the stored body; it is null if only the
        // one-argument constructor ran.
        switch (apiType) {
            case 0: {
                return body;
            }
            case 1: {
                return body;
            }
            case 2: {
                return body;
            }
            case 3: {
                return body;
            }
            default: {
                return body;
            }
        }
    }

    @NonNull
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = androidx.datastore.preferences.protobuf.a_2.m("Content-Type", "application/json");

        // The signature below is computed with this same requestTime, so the timestamp header and
        // the signature always agree.
        headers.put("X-NHN-TCIAP-AppKey", appKey);
        headers.put("X-NHN-TCIAP-Requested", String.valueOf(requestTime));

        // Add signature to header.
        String signature = null;
        // If the HMAC algorithm or key is rejected, the trace is printed and the headers are
        // returned without a signature instead of throwing.
        try {
            signature = MobillErrorResults.signRequest(this, requestTime);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        if (signature != null) {
            headers.put("X-NHN-TCIAP-Signature", signature);
        }
        return headers;
    }

    @NonNull
    @Override
    public String toString() {
        // Calls getHeaders, so building this string recomputes the signature.
        return "url: " + getUrl() + "\n"
                + "headers: " + getHeaders() + "\n"
                + "body: " + getBody();
    }

    public MobillHttpRequest(@NonNull URL baseUrl, @NonNull String appKey, @NonNull MobillPaymentLog mobillPaymentLog)
            throws MalformedURLException, JSONException {
        this(appKey);
        this.apiType = 0;
        // appendPath adds segments after the base URL's own path, so a base path /api becomes
        // /api/sdk/v2.0/paymentLogs/write.
        Uri uri = Uri.parse(baseUrl.toString())
                .buildUpon()
                .appendPath("sdk")
                .appendPath("v2.0")
                .appendPath("paymentLogs")
                .appendPath("write")
                .build();
        this.url = new URL(uri.toString());
        // putOpt skips any key whose value is null, so the payload entry never appears and null
        // log fields are left out of the body.
        this.body = new JSONObject()
                .putOpt("marketId", "GG")
                .putOpt("category", "CLIENT")
                .putOpt("status", mobillPaymentLog.status)
                .putOpt("paymentSeq", mobillPaymentLog.paymentSeq)
                .putOpt("stepCode", mobillPaymentLog.stepCode)
                .putOpt("message", mobillPaymentLog.message)
                .putOpt("payload", null)
                .putOpt("receipt", mobillPaymentLog.receipt)
                .putOpt("occuredYmdt", mobillPaymentLog.occurredYmdt)
                .toString();
    }

    public MobillHttpRequest(@NonNull URL baseUrl, @NonNull String appKey, @NonNull MobillAccessToken mobillPaymentUpdate)
            throws MalformedURLException, JSONException {
        this(appKey);
        // The body pairs the given access token with the fixed status VERIFY_COMPLETED on the v2.1
        // payments/change path.
        this.apiType = 1;
        Uri uri = Uri.parse(baseUrl.toString())
                .buildUpon()
                .appendPath("sdk")
                .appendPath("v2.1")
                .appendPath("payments")
                .appendPath("change")
                .build();
        this.url = new URL(uri.toString());
        this.body = new JSONObject()
                .putOpt("accessToken", mobillPaymentUpdate.accessToken)
                .putOpt("status", "VERIFY_COMPLETED")
                .toString();
    }

    public MobillHttpRequest(@NonNull URL baseUrl, @NonNull String appKey, @NonNull MobillPaymentRequest mobillPaymentRequest) throws MalformedURLException, JSONException {
        this(appKey);
        this.apiType = 2;
        Uri uri = Uri.parse(baseUrl.toString())
                .buildUpon()
                .appendPath("sdk")
                .appendPath("v2.1")
                .appendPath("reserve")
                .appendPath("GG")
                .build();
        this.url = new URL(uri.toString());
        JSONObject jsonObject = new JSONObject();

        // Each field name matches the MobillPaymentRequest field it reads; null values are omitted
        // by putOpt.
        jsonObject.putOpt("userChannel", "GF");
        jsonObject.putOpt("userKey", mobillPaymentRequest.userKey);
        jsonObject.putOpt("price", mobillPaymentRequest.price);
        jsonObject.putOpt("currency", mobillPaymentRequest.currency);
        jsonObject.putOpt("productId", mobillPaymentRequest.productId);
        jsonObject.putOpt("location", mobillPaymentRequest.location);
        jsonObject.putOpt("developerPayload", mobillPaymentRequest.developerPayload);

        this.body = jsonObject.toString();
    }

    public MobillHttpRequest(@NonNull URL baseUrl, @NonNull String appKey, @NonNull MobillPaymentRequest purchase, byte b) throws MalformedURLException, JSONException {
        this(appKey);
        // apiType 4 has no case of its own, so getUrl and getBody take their default branch, which
        // returns the same fields.
        this.apiType = 4;
        Uri uri = Uri.parse(baseUrl.toString())
                .buildUpon()
                .appendPath("sdk")
                .appendPath("v2.1")
                .appendPath("payment")
                .appendPath("GG")
                .build();
        this.url = new URL(uri.toString());
        // This request reads the shared fields in a different layout than the reservation request.
        this.body = new JSONObject()
                .putOpt("userChannel", "GF")
                .putOpt("productId", purchase.productId)
                .putOpt("price", purchase.price)
                .putOpt("currency", purchase.userKey)
                .putOpt("userKey", purchase.location)
                .putOpt("location", purchase.developerPayload)
                .putOpt("receipt", purchase.receipt)
                .putOpt("signature", purchase.currency)
                .toString();
    }

    public MobillHttpRequest(@NonNull URL baseUrl, @NonNull String appKey, @NonNull MobillPaymentVerification mobillPaymentVerification) throws MalformedURLException, JSONException {
        this(appKey);
        this.apiType = 3;
        Uri uri = Uri.parse(baseUrl.toString())
                .buildUpon()
                .appendPath("sdk")
                .appendPath("v2.1")
                .appendPath("verify")
                .appendPath("GG")
                .build();
        this.url = new URL(uri.toString());
        // Body fields come one to one from the verification object, with the fixed userChannel
        // value added.
        this.body = new JSONObject()
                .putOpt("userChannel", "GF")
                .putOpt("productId", mobillPaymentVerification.productId)
                .putOpt("paymentSeq", mobillPaymentVerification.paymentSeq)
                .putOpt("receipt", mobillPaymentVerification.receipt)
                .putOpt("signature", mobillPaymentVerification.signature)
                .toString();
    }

    /**
     * A body that is not JSON object text raises JSONException, which is caught and printed, so
     * this method never throws it; it also recomputes the signature through getHeaders.
     */
    public void logRequest() {
        try {
            JSONObject jsonObject = new JSONObject()
                    .putOpt("url", getUrl())
                    .putOpt("header", new JSONObject(getHeaders()))
                    .putOpt("body", new JSONObject(getBody()));
            jsonObject.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
