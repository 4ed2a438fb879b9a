/*
 * Adapts HttpURLConnection to the Connection interface for a single GET request built from a
 * Request. connect() sets the method, timeouts, compression and caller headers. The response
 * methods then read from that same connection, and each returns a neutral value (null, -1 or an
 * empty list) if connect() never ran. Bodies compressed with gzip or deflate are unwrapped before
 * buffering.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class HttpConnection implements Connection {

    private final Request request;

    private HttpURLConnection connection;

    public HttpConnection(Request request) {
        this.request = request;
    }

    @Override
    public void connect() throws IOException {
        // Nothing is sent in this method; HttpURLConnection sends the request implicitly on the
        // first response call, such as getResponseCode.
        URL url = new URL(request.getUrl());
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(request.getConnectTimeoutMills());
        connection.setReadTimeout(request.getReadTimeoutMills());
        connection.setRequestProperty("Connection", "Keep-Alive");
        // Advertising compression lets the server encode the body; transformInputStream undoes it
        // on read.
        connection.setRequestProperty("Accept-Encoding", "gzip, deflate");

        // Caller headers are applied last, so a header with the same name, for example Connection,
        // replaces the defaults set above.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    @Override
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // The body is decoded according to the Content-Encoding response header before it is
        // returned.
        return connection == null ? null : transformInputStream(connection.getInputStream(), connection.getContentEncoding());
    }

    @Override
    public int getResponseCode() throws IOException {
        // -1 maps to Status.UNKNOWN in HttpEngine.
        return connection == null ? -1 : connection.getResponseCode();
    }

    @Override
    public List<String> getHeaders(String key) {
        if (connection == null) {
            return Collections.emptyList();
        }
        Map<String, List<String>> headerMap = connection.getHeaderFields();
        // An absent header name gives null from the map, which saveCookies treats as no cookies.
        return headerMap == null ? Collections.<String>emptyList() : headerMap.get(key);
    }

    private static InputStream transformInputStream(InputStream inputStream, String encoding) throws IOException {
        // Only the exact lowercase tokens match; any other encoding, or none, is passed through
        // and just buffered.
        if ("gzip".equals(encoding)) {
            inputStream = new GZIPInputStream(inputStream);
        }

        if ("deflate".equals(encoding)) {
            inputStream = new InflaterInputStream(inputStream);
        }

        return new BufferedInputStream(inputStream);
    }

}
