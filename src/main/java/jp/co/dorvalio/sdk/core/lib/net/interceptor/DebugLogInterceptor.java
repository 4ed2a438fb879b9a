/*
 * Collects a text dump of a request (method, URL, headers) and of its response (status code,
 * headers and, optionally, body) into one list, then writes it line by line to the debug log under
 * a single tag. The request part is gathered before chain.proceed and the response part after it,
 * but nothing is logged until the end, so a proceed that throws logs nothing. The response is
 * returned as received.
 */
package jp.co.dorvalio.sdk.core.lib.net.interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.dorvalio.sdk.core.lib.log.LogHero;
import jp.co.dorvalio.sdk.core.lib.net.Interceptor;
import jp.co.dorvalio.sdk.core.lib.net.Request;
import jp.co.dorvalio.sdk.core.lib.net.Response;

/**
 * Logs requests and responses for debugging.
 */
public class DebugLogInterceptor implements Interceptor {

    private static final String TAG = "HTTP_DEBUG";
    /**
     * Body chunk size in bytes; each chunk becomes its own log line.
     */
    private static final int MAX_LOG_LENGTH = 4000;
    /**
     * When false the whole body section is left out of the dump.
     */
    private final boolean isShowBody;

    public DebugLogInterceptor() {
        this(true);
    }

    public DebugLogInterceptor(boolean isShowBody) {
        this.isShowBody = isShowBody;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Typed as Object because the status code is added as-is, not turned into text here.
        List<Object> lines = new ArrayList<>();
        lines.add("=====Start Request========================");
        lines.add("-----URL-------");
        lines.add(request.getMethod() + " " + request.getUrl());
        lines.add("-----Headers---");
        for (Map.Entry<String, List<String>> entry : request.getHeader().get().entrySet()) {
            for (String s : entry.getValue()) {
                lines.add(entry.getKey() + ":" + s);
            }
        }
        Response response = chain.proceed(request);
        lines.add("=====Response=============================");
        lines.add("-----Status Code---");
        lines.add(response.getStatusCode());
        lines.add("-----Headers-------");
        for (Map.Entry<String, List<String>> entry : response.getHeader().get().entrySet()) {
            // Entries whose key is the literal text "null" are left out of the log.
            if (entry.getKey().equals("null")) {
                continue;
            }
            for (String s : entry.getValue()) {
                lines.add(entry.getKey() + ":" + s);
            }
        }

        if (isShowBody) {
            lines.add("-----Body----------");
            byte[] data = response.getBody();
            if (data != null) {
                int len = data.length;
                // Example: a 9000-byte body gives chunks [0,4000), [4000,8000) and [8000,9000),
                // the last end being clamped to len; each chunk is decoded with the platform
                // default charset.
                for (int i = 0; i < len; i += MAX_LOG_LENGTH) {
                    byte[] subRange = Arrays.copyOfRange(
                            data, i, i + MAX_LOG_LENGTH > len ? len : i + MAX_LOG_LENGTH);
                    lines.add(new String(subRange));
                }
            }
        }
        lines.add("=====End==================================");
        for (Object line : lines) {
            LogHero.d(TAG, line);
        }
        return response;
    }
}
