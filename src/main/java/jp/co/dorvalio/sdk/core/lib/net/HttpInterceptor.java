/*
 * Terminal interceptor that runs one Connection from the factory: it connects, reads the status,
 * message and headers, then buffers the body into memory before disconnecting. It never calls
 * chain.proceed.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

class HttpInterceptor implements Interceptor {
    @NonNull
    private final Connection.Factory factory;

    HttpInterceptor(@NonNull Connection.Factory factory) {
        this.factory = factory;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Connection connection = factory.newConnection(request);
        InputStream iStream = null;
        try {
            connection.connect();
            int code = connection.getResponseCode();
            Response.Builder builder = new Response.Builder()
                    .message(connection.getResponseMessage())
                    .code(code)
                    .request(request)
                    .header(connection.getResponseHeader());

            // Integer division gates the body read: 204 gives 2 and is read, while 404 gives 4 and
            // is skipped, so the Response gets an empty body.
            if (code / 100 <= 3) {
                iStream = connection.getInputStream();
                builder = builder.body(HttpUtil.toByteArray(iStream));
            }

            return builder.build();
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
