/*
 * Immutable pair of an HTTP status and optional parsed data; success means exactly the OK status,
 * and the data is null whenever create(status) was used.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

public class Response<T> {

    private final HttpEngine.Status result;
    private final T resultData;

    static <T> Response<T> create(HttpEngine.Status result) {
        return create(null, result);
    }

    static <T> Response<T> create(T resultData, HttpEngine.Status result) {
        return new Response<>(resultData, result);
    }

    private Response(T resultData, HttpEngine.Status result) {
        this.resultData = resultData;
        this.result = result;
    }

    public T getResult() {
        return resultData;
    }

    public boolean isSuccess() {
        return result == HttpEngine.Status.OK;
    }

}
