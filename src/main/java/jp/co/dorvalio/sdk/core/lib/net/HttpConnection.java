/*
 * Performs one HTTP exchange with HttpURLConnection for a single Request, reading timeouts from
 * the owning DACHttpClient. connect must run first: it opens the URL, sets default and request
 * headers, then selects GET or POST and, for POST, writes the body. The response accessors read
 * from that same connection and throw IOException while none exists, and getInputStream undoes
 * gzip or deflate content encoding. HttpInterceptor drives this order and calls disconnect in its
 * finally block.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import jp.co.dorvalio.sdk.core.lib.internal.Preconditions;

class HttpConnection implements Connection {
    @NonNull
    private final DACHttpClient client;
    @NonNull
    private final Request request;
    /**
     * Null until connect opens it; it stays null if building the URL or opening the connection
     * fails.
     */
    private HttpURLConnection connection;

    HttpConnection(@NonNull DACHttpClient client,
                   @NonNull Request request) {
        this.client = Preconditions.requireNotNull(client, "client is null");
        this.request = Preconditions.requireNotNull(request, "request is null");
    }

    @Override
    public void connect() throws IOException {
        connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(client.connectTimeoutMills);
        connection.setReadTimeout(client.readTimeoutMills);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("Connection", "Keep-Alive");
        // Advertises gzip and deflate, which transformInputStream undoes when the server answers
        // with either.
        connection.setRequestProperty("Accept-Encoding", "gzip, deflate");

        // setRequestProperty replaces any earlier value for the same key, so request headers can
        // override the two defaults above, and for a key added several times only the last value
        // is sent.
        for (Map.Entry<String, List<String>> entry : request.getHeader().get().entrySet()) {
            for (String value : entry.getValue()) {
                connection.setRequestProperty(entry.getKey(), value);
            }
        }
        // Method is never null here because Request.Builder.build defaults it to GET; every
        // property must already be set, since HttpURLConnection rejects changes once the POST
        // branch opens the output stream.
        switch (request.getMethod()) {
            case GET:
                connection = getConnection(connection);
                break;
            case POST:
                connection = postConnection(connection);
                break;
        }

    }

    private HttpURLConnection postConnection(HttpURLConnection connection) throws IOException {
        connection.setRequestMethod("POST");
        // With a null body the output stream is never opened and setDoOutput stays false.
        if (request.getRequestBody() != null) {
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            os.write(request.getRequestBody().getBytes(Charset.forName("UTF-8").name()));
            os.flush();
        }
        return connection;
    }

    private HttpURLConnection getConnection(HttpURLConnection connection) throws IOException {
        connection.setRequestMethod("GET");
        return connection;
    }

    @Override
    public void disconnect() {
        // Does nothing when connect never opened a connection, so it can be called unconditionally
        // in a finally block.
        if (connection == null) return;
        connection.disconnect();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // A null connection means connect was not called or failed early, and it is reported as
        // IOException rather than NullPointerException.
        if (connection == null) {
            throw new IOException("connection failed");
        }
        return transformInputStream(connection.getInputStream(), connection.getContentEncoding());
    }

    @Override
    public String getResponseMessage() throws IOException {
        if (connection == null) {
            throw new IOException("connection failed");
        }
        return connection.getResponseMessage();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (connection == null) {
            throw new IOException("connection failed");
        }
        return connection.getResponseCode();
    }

    @Override
    public Header getResponseHeader() {
        Header header = new Header();
        // Returns an empty Header instead of throwing when no connection exists.
        if (connection == null) return header;
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            List<String> list = entry.getValue();
            if (list.size() == 0) continue;
            for (String value : list) {
                // HttpURLConnection reports the status line under a null key, which String.valueOf
                // turns into the key "null".
                header.add(String.valueOf(entry.getKey()), String.valueOf(value));
            }
        }
        return header;
    }

    // Decodes the body according to the Content-Encoding header.
    private static InputStream transformInputStream(InputStream is, String encoding) throws IOException {

        // Matching is exact and case-sensitive; any other or missing encoding, such as null,
        // leaves the stream undecoded and only buffers it.
        if ("gzip".equals(encoding)) {
            is = new GZIPInputStream(is);
        }
        if ("deflate".equals(encoding)) {
            is = new InflaterInputStream(is);
        }
        return new BufferedInputStream(is);
    }
}
