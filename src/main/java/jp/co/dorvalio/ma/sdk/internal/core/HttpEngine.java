/*
 * Performs one HTTP request. It builds a Connection through a replaceable provider, reads the
 * status, and on 200 stores any Set-Cookie headers and parses the body. Every outcome, including a
 * thrown IOException, ends with disconnect in the finally block. Only the OK status carries parsed
 * data. All other statuses, mapped through the Status enum, come back as a response without data
 * whose isSuccess is false.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.util.DI1;

public class HttpEngine {

    /**
     * Default factory. connectionProvider starts as this and, being static and non-final, can be
     * reassigned, which changes the Connection type that every engine uses.
     */
    static final DI1<Request, Connection> defaultProvider = new DI1<Request, Connection>() {
        @Override
        public Connection provide(Request request) {
            return new HttpConnection(request);
        }
    };
    static DI1<Request, Connection> connectionProvider = defaultProvider;

    final PersistentCookieStore cookieStore;

    public HttpEngine(PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public <T> Response<T> call(Request request, Parser<T, InputStream> parser) throws IOException {
        Connection connection = connectionProvider.provide(request);

        try {
            connection.connect();

            // Codes outside the enum, for example 201 or 304, become UNKNOWN and take the default
            // branch.
            Status status = Status.getStatusByInt(connection.getResponseCode());
            switch (status) {
                case OK:
                    // client からのrequestに対して新しい cookie の情報があるかチェックする。
                    saveCookies(request, connection.getHeaders("Set-Cookie"));

                    // A null parser means the body is never read; only the status is reported.
                    if (parser == null) {
                        return Response.create(status);
                    }

                    InputStream inputStream = connection.getInputStream();
                    // The parser consumes the stream before finally disconnects, so the result
                    // must not depend on reading the stream afterwards.
                    T result = parser.parse(inputStream);

                    return Response.create(result, status);
                default:
                    return Response.create(status);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Nothing is saved when there is no store or no Set-Cookie header. Any failure, such as a URL
     * that URI.create rejects, is printed and swallowed so the response is still returned.
     */
    private void saveCookies(Request request, List<String> cookieStrings) {
        if (cookieStore == null || cookieStrings == null || cookieStrings.isEmpty()) {
            return;
        }

        try {
            URI uri = URI.create(request.getUrl());
            for (String header : cookieStrings) {
                cookieStore.add(uri, header);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum Status {
        OK(200), BAD_REQUEST(400), UNAUTHORIZED(401), FORBIDDEN(403),
        NOT_FOUND(404), INTERNAL_SERVER_ERROR(500), BAD_GATEWAY(502), SERVICE_UNAVAILABLE(503), UNKNOWN(-1);

        private int statusCode;

        Status(int statusCode) {
            this.statusCode = statusCode;
        }

        private int getStatusCode() {
            return statusCode;
        }

        /**
         * Linear search over the values; an input of -1 matches UNKNOWN directly.
         */
        public static Status getStatusByInt(int statusCode) {
            for (Status status : Status.values()) {
                if (status.getStatusCode() == statusCode) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

}
