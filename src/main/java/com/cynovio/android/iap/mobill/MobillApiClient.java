/*
 * Wraps calls to the billing server. Each public request method builds the endpoint URL from the
 * server type and debug flag, puts its request object and the app key into an HTTP request, and
 * hands that to parseResponse. parseResponse runs the request, rejects non-200 statuses and builds
 * the typed response from the body by reflection. Each caller then turns a failed result into a
 * MobillException, attaching trace details when present, and otherwise reads the "result" object
 * into a domain type. URL and JSON errors are converted through MobillExceptions.fromException.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import coil3.util.j;
import config.ServerType;
import net.rentarex.AppTheme;
import http.Request;
import net.rentarex.StatusInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import R.SignedRequest;

/**
 * MOBILL API Client.
 * <p>
 * This class creates HTTP communication with the Mobill server to obtain data.
 */
public final class MobillApiClient {
    /**
     * Passed into every HTTP request built here, alongside the request object.
     */
    public final String appKey;
    /**
     * Compared case-insensitively with the appId the server returns in getUsingProducts, and a
     * mismatch rejects the product list.
     */
    public final String appId;
    /**
     * DEV and STAGE pick fixed URLs whatever debugMode says, and any other value falls back to the
     * live or debug URL.
     */
    public final ServerType serverType;
    public final ExecutorService executor;
    /**
     * Read on each URL build, so changing it affects the next request; it has no effect when
     * serverType is DEV or STAGE.
     */
    public boolean debugMode;

    /**
     * Instantiates a new Mobill API Client.
     *
     * @param appKey the app key
     * @param appId the app id
     * @param serverType the server type
     */
    public MobillApiClient(@NonNull String appKey, @NonNull String appId, @NonNull ServerType serverType) {
        this.appKey = appKey;
        this.appId = appId;
        this.serverType = serverType;
        this.executor = Executors.newSingleThreadExecutor();
    }


    /**
     * A new URL is built for every request, and each request method catches MalformedURLException
     * and converts it.
     */
    public final URL buildUrl() throws MalformedURLException {
        return new URL(buildUrlString());
    }

    private String buildUrlString() {
        // Start with the live or debug choice, then let DEV or STAGE override it. For example,
        // debugMode true with STAGE yields stageUrl, while debugMode true with any other type
        // yields debugUrl.
        String urlString = debugMode ? MobillUrls.debugUrl : MobillUrls.liveUrl;
        if (ServerType.DEV.equals(serverType)) {
            urlString = MobillUrls.devUrl;
        } else if (ServerType.STAGE.equals(serverType)) {
            urlString = MobillUrls.stageUrl;
        }
        return urlString;
    }

    /**
     * Executes the request and builds the response object from the body.
     * <p>
     * A non-200 status or an I/O error is reported as a {@link MobillException}.
     */
    public static <T extends MobillResponse> T parseResponse(Request request, Class<T> responseClass) throws MobillException {
        try {
            // The returned status info carries the HTTP code, a message and the body text in
            // detail.
            StatusInfo statusInfo = AppTheme.execute(request, StatusInfo.class);
            // Any code other than exactly 200 fails, including other 2xx codes; the error carries
            // the server message and no cause.
            if (statusInfo.code != 200) {
                final MobillErrorCode outError = new MobillErrorCode(
                        statusInfo.code,
                        statusInfo.message,
                        null);
                // Thrown outside the inner try, so catch (Exception) does not rewrap it and the
                // outer catch only handles IOException; it reaches the caller unchanged.
                throw new MobillException(outError);
            } else {
                T response = null;
                try {
                    // Every response type must declare a constructor taking the raw JSON string. A
                    // missing constructor, or a JSONException thrown inside it (wrapped by
                    // reflection), ends in the catch below.
                    final Constructor<T> ctr = responseClass.getDeclaredConstructor(String.class);
                    response = ctr.newInstance(statusInfo.detail);
                } catch (Exception e) {
                    throw MobillExceptions.fromException(e, e.toString());
                }
                return response;
            }
        } catch (IOException e) {
            // I/O failures use error code 1 and keep the original exception as cause.
            throw new MobillException(new MobillErrorCode(1, e.toString(), e));
        }
    }


    /**
     * Send ack.
     *
     * @param accessToken the access token
     * @throws MobillException the mobill exception.
     */
    public final void sendAck(@NonNull MobillAccessToken accessToken) throws MobillException {
        try {
            final URL url = buildUrl();
            final MobillHttpRequest httpRequest = new MobillHttpRequest(url, appKey, accessToken);
            // The request is logged before it runs and the response printed before its result is
            // checked, so a failing call still gets both written out.
            httpRequest.logRequest();
            final AckResponse response =  parseResponse(httpRequest, AckResponse.class);
            response.printPrettyJson();

            // A 200 HTTP status can still carry a failed result. Its result code and message
            // become the exception, with a MobillTraceException attached only when the response
            // has trace error details.
            if (response.isFailure()) {
                MobillTraceException traceException = null;
                if (response.hasTraceError()) {
                    traceException = new MobillTraceException(response.getTraceErrorCode(), response.getTraceErrorMessage());
                }
                throw new MobillException(response.getResultCode(), response.getResultMessage(), traceException);
            }
        } catch (MalformedURLException e) {
            throw MobillExceptions.fromException(e, e.toString());
        } catch (JSONException e) {
            // JSON errors raised inside the try are converted the same way as URL errors.
            throw MobillExceptions.fromException(e, e.toString());
        }
    }

    /**
     * Send purchase event.
     *
     * @param purchaseEventRequest the purchase event request
     * @throws MobillException the mobill exception
     */
    public final void sendPurchaseEvent(@NonNull PurchaseEventRequest purchaseEventRequest) throws MobillException {
        // Same flow as sendAck, but sends the purchase event request; the response is dropped once
        // its result check passes.
        try {
            final URL url = buildUrl();
            final MobillHttpRequest httpRequest = new MobillHttpRequest(url, appKey, purchaseEventRequest);
            httpRequest.logRequest();
            final PurchaseEventResponse response =  parseResponse(httpRequest, PurchaseEventResponse.class);
            response.printPrettyJson();
            if (response.isFailure()) {
                MobillTraceException traceException = null;
                if (response.hasTraceError()) {
                    traceException = new MobillTraceException(response.getTraceErrorCode(), response.getTraceErrorMessage());
                }
                throw new MobillException(response.getResultCode(), response.getResultMessage(), traceException);
            }
        } catch (MalformedURLException e) {
            throw MobillExceptions.fromException(e, e.toString());
        } catch (JSONException e) {
            throw MobillExceptions.fromException(e, e.toString());
        }
    }

    /**
     * Get using product list.
     * <p>
     * Checks that the app is in use and that its app id matches, then returns the product list.
     *
     * @param productUsageRequest the request to get using product list
     * @return the array list
     * @throws MobillException the mobill exception
     */
    @NonNull
    public final ArrayList<MobillProductDetails> getUsingProducts(@NonNull j productUsageRequest) throws MobillException {
        try {
            final URL url = buildUrl();
            // Unlike the other request methods, this builds a SignedRequest and logs it with
            // printRequest before running it.
            final SignedRequest request = new SignedRequest(url, appKey, productUsageRequest);
            request.printRequest();
            final UsingProductsResponse response =  parseResponse(request, UsingProductsResponse.class);
            response.printPrettyJson();
            if (response.isFailure()) {
                MobillTraceException traceException = null;
                if (response.hasTraceError()) {
                    traceException = new MobillTraceException(response.getTraceErrorCode(), response.getTraceErrorMessage());
                }
                throw new MobillException(response.getResultCode(), response.getResultMessage(), traceException);
            }
            // A missing result object raises JSONException, which the catch below converts.
            JSONObject list = response.json.getJSONObject("result");
            list.toString();
            // A JSON null and a missing key both give null here, so either case counts as
            // disabled.
            String appUsingStatus = list.isNull("appUsingStatus")
                    ? null
                    : list.optString("appUsingStatus", null);
            // Only USE in any letter case passes. For example, "use" passes, while a null or
            // "STOP" status throws APP_DISABLED_EXCEPTION.
            if (appUsingStatus == null || !appUsingStatus.equalsIgnoreCase("USE")) {
                throw MobillExceptions.APP_DISABLED_EXCEPTION;
            }
            String appID = list.isNull("appId")
                    ? null
                    : list.optString("appId", null);
            // equalsIgnoreCase is called on the configured appId, so a null server appId is simply
            // unequal and throws INVALID_PACKAGE_EXCEPTION.
            if (!appId.equalsIgnoreCase(appID)) {
                throw MobillExceptions.INVALID_PACKAGE_EXCEPTION;
            }

            // productList is required. An empty array yields an empty list, and an element that is
            // not an object raises JSONException.
            final JSONArray productList = list.getJSONArray("productList");
            final ArrayList<MobillProductDetails> productDetailsArrayList = new ArrayList<MobillProductDetails>();
            for(int i = 0 ; i < productList.length(); i++) {
                JSONObject jsonObject = productList.getJSONObject(i);
                if (jsonObject != null) {
                    // Products are added in the order the server listed them.
                    productDetailsArrayList.add(new MobillProductDetails(jsonObject));
                }
            }

            return productDetailsArrayList;
        } catch (MalformedURLException e) {
            throw MobillExceptions.fromException(e, e.toString());
        } catch (JSONException e) {
            throw MobillExceptions.fromException(e, e.toString());
        }
    }

    /**
     * Get purchase info.
     *
     * @param purchaseInfoRequest the request to get purchase info
     * @return The reservation
     * @throws MobillException the mobill exception
     */
    @NonNull
    public final MobillReservation getPurchaseInfo(@NonNull PurchaseInfoRequest purchaseInfoRequest) throws MobillException {
        // Same request flow as the other calls; on success the result object is wrapped as a
        // MobillReservation.
        try {
            final URL url = buildUrl();
            final MobillHttpRequest httpRequest = new MobillHttpRequest(url, appKey, purchaseInfoRequest);
            httpRequest.logRequest();
            final PurchaseInfoResponse response =  parseResponse(httpRequest, PurchaseInfoResponse.class);
            response.printPrettyJson();

            if (response.isFailure()) {
                MobillTraceException traceException = null;
                if (response.hasTraceError()) {
                    traceException = new MobillTraceException(response.getTraceErrorCode(), response.getTraceErrorMessage());
                }
                throw new MobillException(response.getResultCode(), response.getResultMessage(), traceException);
            }

            // getJSONObject throws JSONException when result is absent, so a success without a
            // result still ends as a MobillException.
            return new MobillReservation(response.json.getJSONObject("result"));
        } catch (MalformedURLException e) {
            throw MobillExceptions.fromException(e, e.toString());
        } catch (JSONException e) {
            throw MobillExceptions.fromException(e, e.toString());
        }
    }

    /**
     * Get product info.
     *
     * @param productInfoRequest the product info request
     * @return The purchase
     * @throws MobillException the mobill exception
     */
    @NonNull
    public final MobillPurchase getProductInfo(@NonNull ProductInfoRequest productInfoRequest) throws MobillException {
        // Same flow, returning the result object as a MobillPurchase.
        try {
            final URL url = buildUrl();
            final MobillHttpRequest httpRequest = new MobillHttpRequest(url, appKey, productInfoRequest);
            httpRequest.logRequest();
            final ProductInfoResponse response =  parseResponse(httpRequest, ProductInfoResponse.class);
            response.printPrettyJson();
            if (response.isFailure()) {
                MobillTraceException traceException = null;
                if (response.hasTraceError()) {
                    traceException = new MobillTraceException(response.getTraceErrorCode(), response.getTraceErrorMessage());
                }
                throw new MobillException(response.getResultCode(), response.getResultMessage(), traceException);
            }
            return  new MobillPurchase(response.json.getJSONObject("result"));
        } catch (MalformedURLException e) {
            throw MobillExceptions.fromException(e, e.toString());
        } catch (JSONException e) {
            throw MobillExceptions.fromException(e, e.toString());
        }
    }

    /**
     * Get product info by key.
     *
     * @param purchaseInfoRequest the purchase info request
     * @return The purchase
     * @throws MobillException the mobill exception
     */
    @NonNull
    public final MobillPurchase getProductInfoByKey(@NonNull PurchaseInfoRequest purchaseInfoRequest) throws MobillException {
        // Sends a PurchaseInfoRequest like getPurchaseInfo, but parses the answer as a product
        // info response and returns a MobillPurchase.
        try {
            final URL url = buildUrl();
            // The extra byte argument selects a different MobillHttpRequest constructor for the
            // same request type.
            final MobillHttpRequest httpRequest = new MobillHttpRequest(url, appKey, purchaseInfoRequest, (byte) 0);
            httpRequest.logRequest();
            final ProductInfoResponse response =  parseResponse(httpRequest, ProductInfoResponse.class);
            response.printPrettyJson();

            if (response.isFailure()) {
                MobillTraceException traceException = null;
                if (response.hasTraceError()) {
                    traceException = new MobillTraceException(response.getTraceErrorCode(), response.getTraceErrorMessage());
                }
                throw new MobillException(response.getResultCode(), response.getResultMessage(), traceException);
            }

            return new MobillPurchase(response.json.getJSONObject("result"));
        } catch (MalformedURLException e) {
            throw MobillExceptions.fromException(e, e.toString());
        } catch (JSONException e) {
            throw MobillExceptions.fromException(e, e.toString());
        }
    }

}
