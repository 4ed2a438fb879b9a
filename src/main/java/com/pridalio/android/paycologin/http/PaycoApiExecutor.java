/*
 * Runs API calls through an HttpManager bound to one base URL. A non-successful HttpResponse
 * becomes an HttpException; otherwise the ResponseFactory turns the response into an ApiResult.
 * executeAsync wraps the same execute call in a task on one background thread shared by all
 * instances, and reports the outcome to the listener from that thread. An ApiResult that reports
 * failure goes to onFailure as a PaycoApiException instead of reaching onSuccess.
 */
package com.pridalio.android.paycologin.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.exception.HttpException;
import com.pridalio.android.paycologin.http.exception.PaycoApiException;
import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.http.response.HttpResponse;
import com.pridalio.android.paycologin.http.response.factory.ResponseFactory;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.Validate;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class PaycoApiExecutor implements HttpExecutor {

    private static final String TAG = "PaycoApiExecutor";

    /**
     * Created once per executor from the constructor's base URL; every execute call goes through
     * it.
     */
    @NonNull
    private HttpManager mHttpManager;

    /**
     * Static, so all executors share one worker thread: async requests from any instance run one
     * at a time in submission order.
     */
    @NonNull
    private static final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    public PaycoApiExecutor(@NonNull String baseUrl) {
        mHttpManager = new HttpManager(baseUrl);
    }

    @NonNull
    @Override
    public <T> ApiResult<T> execute(@NonNull HttpRequest request,
                                    @Nullable JsonParsable<T> parser,
                                    @NonNull ResponseFactory<T> responseFactory) throws IOException, HttpException, JSONException{
        Validate.notNull(request, "request cannot be null");

        HttpResponse httpResponse;

        // Blocks on the network, and HttpManager expects a worker thread; executeAsync provides
        // one.
        httpResponse = mHttpManager.execute(request, responseFactory);

        // A failure here stops before parsing, and the status code and message become the
        // exception text, for example 404: Not Found.
        if(!httpResponse.isSuccessful()) {
            throw new HttpException(httpResponse.getCode() + ": " + httpResponse.getMessage());
        }

        // The parser may be null, and the factory decides how to handle that case.
        return responseFactory.getResult(httpResponse, parser);
    }

    @Override
    public <T> void executeAsync(@NonNull HttpRequest httpRequest,
                                 @Nullable JsonParsable<T> parser,
                                 @NonNull ResponseFactory<T> responseFactory,
                                 @NonNull OnResponseListener<T> onResponseListener) {
        Validate.notNull(onResponseListener, "onResponseListener cannot be null");
        Validate.notNull(httpRequest, "request cannot be null");

        // Listener callbacks run on the executor thread, not on the caller's thread.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiResult<T> result = PaycoApiExecutor.this.execute(httpRequest, parser, responseFactory);
                    if (result.isSuccessful()) {
                        onResponseListener.onSuccess(result);
                    } else {
                        // The fixed text is followed directly by the data's toString with no
                        // separator, so data printing as X gives "The api result failed.X".
                        String message = "The api result failed.";
                        if(result.getData() != null) {
                            message += result.getData().toString();
                        }
                        onResponseListener.onFailure(new PaycoApiException(message));
                    }
                } catch (IOException e) {
                    Logger.d(TAG, "Http connection error.\n" + e.getLocalizedMessage());
                    onResponseListener.onFailure(e);
                } catch (HttpException e) {
                    Logger.d(TAG, "Http response code is not 200.\n" + e.getLocalizedMessage());
                    onResponseListener.onFailure(e);
                } catch (JSONException e) {
                    Logger.d(TAG, "Api response parsing error.\n" + e.getLocalizedMessage());
                    onResponseListener.onFailure(e);
                }
            }
        });
    }
}
