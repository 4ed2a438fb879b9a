/*
 * Each Chain knows its position in the list, and proceed hands the given request, possibly
 * changed, to the interceptor at that position together with a Chain one step further.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import java.io.IOException;
import java.util.List;

public interface Interceptor {

    Response intercept(Chain chain) throws IOException;

    class Chain {

        private final List<Interceptor> interceptors;
        private final int index;
        private final Request origRequest;

        public Chain(Request origRequest, List<Interceptor> interceptors, int index) {
            this.origRequest = origRequest;
            this.interceptors = interceptors;
            this.index = index;
        }

        public Request request() {
            return origRequest;
        }

        public Response proceed(Request request) throws IOException {
            // Calling proceed on a Chain positioned past the last interceptor throws
            // IndexOutOfBoundsException from List.get.
            return interceptors.get(index).intercept(new Chain(request, interceptors, index + 1));
        }

    }
}
