/*
 * Sends Requests through a chain of interceptors that ends in a real HTTP exchange. execute builds
 * a new chain for each call in a fixed order: client interceptors, the request's own interceptors,
 * the optional last interceptor, then an HttpInterceptor that opens its connection through this
 * client's newConnection. The Builder collects interceptors and timeouts, which HttpConnection
 * later reads from the client. asyncExecute wraps the same execute call in an Observable.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.dorvalio.sdk.core.lib.internal.Preconditions;
import jp.co.dorvalio.sdk.core.lib.reactive.Func;
import jp.co.dorvalio.sdk.core.lib.reactive.Observable;

public class DACHttpClient implements Connection.Factory {
    /**
     * Milliseconds; read by HttpConnection when it opens the connection, together with
     * readTimeoutMills.
     */
    final int connectTimeoutMills;
    final int readTimeoutMills;
    @NonNull
    private final List<Interceptor> interceptors;
    @Nullable
    private final Interceptor lastInterceptor;

    public DACHttpClient() {
        this(new Builder());
    }

    private DACHttpClient(@NonNull Builder builder) {
        // Collections.unmodifiableList wraps the Builder's list as a read-only view rather than a
        // copy, so interceptors added to the same Builder after build also show up here.
        interceptors = Collections.unmodifiableList(builder.interceptors);
        lastInterceptor = builder.lastInterceptor;
        connectTimeoutMills = builder.connectTimeoutMills;
        readTimeoutMills = builder.readTimeoutMills;
    }

    @NonNull
    public Observable<Response> asyncExecute(@NonNull final Request request) {
        Preconditions.requireNotNull(request, "request is null");
        // The Func's apply calls execute with the captured request, so an IOException surfaces
        // through apply's Throwable.
        return Observable.create(new Func<Response>() {
            @Override
            public Response apply() throws Throwable {
                return DACHttpClient.this.execute(request);
            }
        });
    }

    @NonNull
    public Response execute(@NonNull Request request) throws IOException {
        Preconditions.requireNotNull(request, "request is null");
        // Copies the client list so that appending per-call interceptors leaves the read-only
        // client list untouched.
        List<Interceptor> interceptors = new ArrayList<>(this.interceptors);
        interceptors.addAll(request.interceptors());
        if (lastInterceptor != null) {
            interceptors.add(lastInterceptor);
        }
        // HttpInterceptor never calls proceed, so it must stay last; anything added after it would
        // never run.
        interceptors.add(new HttpInterceptor(this));
        // Index 0 starts with the first client interceptor, and each proceed moves one step along
        // the list.
        Interceptor.Chain chain = new Interceptor.Chain(request, interceptors, 0);
        return chain.proceed(chain.request());
    }

    @Override
    public Connection newConnection(@NonNull Request request) {
        return new HttpConnection(this, request);
    }

    public static class Builder {
        private static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 5000;
        private static final int DEFAULT_READ_TIMEOUT_MILLIS = 5000;
        @NonNull
        private final List<Interceptor> interceptors = new ArrayList<>();
        private Interceptor lastInterceptor;
        private int connectTimeoutMills = DEFAULT_CONNECT_TIMEOUT_MILLIS;
        private int readTimeoutMills = DEFAULT_READ_TIMEOUT_MILLIS;

        public Builder interceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder lastInterceptor(Interceptor interceptor) {
            this.lastInterceptor = interceptor;
            return this;
        }

        public Builder connectTimeout(int timeout, TimeUnit unit) {
            // Converts to milliseconds and narrows to int, for example 3 SECONDS becomes 3000.
            this.connectTimeoutMills = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(int timeout, TimeUnit unit) {
            this.readTimeoutMills = (int) unit.toMillis(timeout);
            return this;
        }

        @CheckResult
        public DACHttpClient build() {
            // A zero timeout, which HttpURLConnection treats as infinite, is replaced by the 5000
            // ms default; for example 500 MICROSECONDS converts to 0 and so ends up as 5000.
            if (connectTimeoutMills == 0) {
                connectTimeoutMills = DEFAULT_CONNECT_TIMEOUT_MILLIS;
            }
            if (readTimeoutMills == 0) {
                readTimeoutMills = DEFAULT_READ_TIMEOUT_MILLIS;
            }
            return new DACHttpClient(this);
        }
    }

}
