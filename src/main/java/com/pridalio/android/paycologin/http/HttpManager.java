/*
 * Performs one blocking HTTP exchange with HttpURLConnection: it joins a fixed base URL with the
 * request's path and query parameters, applies method, timeouts and headers, and sends an optional
 * body. It then reads the body of a 200 response and hands code, message and body text to a
 * ResponseFactory. The manager holds only the base URL, so one instance can serve many requests,
 * and each call opens and disconnects its own connection. Status checking is left to whoever uses
 * the returned HttpResponse.
 */
package com.pridalio.android.paycologin.http;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.http.response.HttpResponse;
import com.pridalio.android.paycologin.http.response.factory.ResponseFactory;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.Validate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class HttpManager {

    private static String TAG = "HttpManager";

    /**
     * Supplies the scheme, host and any query already present; a request path replaces the base
     * URL's path rather than extending it.
     */
    @NonNull
    private final String mBaseUrl;


    public HttpManager(@NonNull String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @NonNull
    @WorkerThread
    public <T> HttpResponse execute(@NonNull HttpRequest request,
                                    @NonNull ResponseFactory<T> responseFactory) throws IOException {

        // Checked before any work, because the connect, write and read steps below all block.
        Validate.runningOnWorkerThread(
                HttpManager.class.getCanonicalName()
                        + "#execute(HttpRequest, Class<T>) method should be called from the worker thread");
        Validate.notNull(request, "request cannot be null");

        URL url;
        URLConnection urlConn = null;
        OutputStream outputStream = null;
        BufferedReader br = null;
        InputStreamReader inputStreamReader = null;
        InputStream is = null;

        try {
            // buildUpon copies every part of the base URL, so a base with only scheme and host
            // plus path /payco/member gives that host with /payco/member.
            Uri.Builder uriBuilder = Uri.parse(mBaseUrl).buildUpon();

            // Uri.Builder.path sets the whole path, so the base URL's path is dropped when the
            // request has one and kept when it is null.
            if (request.getPath() != null) {
                uriBuilder.path(request.getPath());
            }

            Map<String, String> queryParameterMap = request.getQueryParameters();
            if(queryParameterMap != null) {
                // appendQueryParameter percent-encodes each key and value, and entries are added
                // in the map's iteration order.
                for (Map.Entry<String, String> param : queryParameterMap.entrySet()) {
                    uriBuilder.appendQueryParameter(param.getKey(), param.getValue());
                }
            }

            url = new URL(uriBuilder.build().toString());
            urlConn = url.openConnection();
            // Precondition: the base URL must be http or https, because other schemes yield a
            // URLConnection that is not an HttpURLConnection.
            HttpURLConnection httpUrlConn = (HttpURLConnection) urlConn;
            // Both timeouts are in milliseconds, and zero means wait indefinitely, as
            // HttpURLConnection defines them.
            httpUrlConn.setReadTimeout(request.getReadTimeout());
            httpUrlConn.setConnectTimeout(request.getConnectTimeout());
            httpUrlConn.setRequestMethod(request.getMethod());
            httpUrlConn.setDoInput(true);

            Logger.d(TAG, "request url : " + uriBuilder.build().toString());

            // Output has to be enabled before connect; for methods other than these three,
            // doOutput stays false.
            if ("POST".equals(request.getMethod())
                    || "PUT".equals(request.getMethod())
                    || "PATCH".equals(request.getMethod())) {
                httpUrlConn.setDoOutput(true);
            }

            // Headers are set here, before connect, because HttpURLConnection rejects request
            // property changes once connected.
            Map<String, String> headerParams = request.getHeaders();
            if(headerParams != null) {
                for (Map.Entry<String, String> header : headerParams.entrySet()) {
                    httpUrlConn.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            urlConn.connect();

            // The body is sent after the connection opens, as its toString encoded by
            // String.getBytes in the platform default charset.
            if (request.getBody() != null) {
                outputStream = urlConn.getOutputStream();
                if (outputStream != null) {
                    outputStream.write(request.getBody().toString().getBytes());
                    outputStream.flush();
                }

                Logger.d(TAG, "request body : " + request.getBody().toString());
            }

            // Stays empty for any status other than 200 (HTTP_OK), so even a 201 reaches the
            // factory with an empty body.
            String response = "";
            if (httpUrlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = urlConn.getInputStream();
                if (is != null) {
                    // Decoded with the platform default charset, the same one used to encode the
                    // request body.
                    inputStreamReader = new InputStreamReader(is);
                    br = new BufferedReader(inputStreamReader);

                    String line;
                    StringBuilder sb = new StringBuilder();

                    // readLine drops line terminators, so the three lines {, "a":1 and } arrive
                    // joined as {"a":1}; JSON content stays intact.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    response = sb.toString();
                }
            }

            Logger.d(TAG, "response code : " + httpUrlConn.getResponseCode());
            Logger.d(TAG, "response body : " + response);

            // getResponseCode is called again here, but HttpURLConnection returns the status it
            // already read, so no new request is made.
            return responseFactory
                    .newResponse(httpUrlConn.getResponseCode(), httpUrlConn.getResponseMessage(), response);
        } finally {
            // Runs on success and on every exception path: the raw streams are closed first, then
            // the connection is disconnected, and then the reader wrappers are closed.
            if (outputStream != null) {
                outputStream.close();
            }

            if (is != null) {
                is.close();
            }

            if (urlConn != null) {
                HttpURLConnection httpUrlConn = (HttpURLConnection) urlConn;
                httpUrlConn.disconnect();
            }

            if (br != null) {
                br.close();
            }

            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
        }
    }
}
