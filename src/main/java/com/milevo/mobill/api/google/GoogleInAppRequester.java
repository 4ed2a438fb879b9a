/*
 * Sends purchase and consume verification data to the server as a JSON POST body through a single
 * shared requester. Each server response is passed to the caller's InAppCallback through
 * InAppResponseListener.
 */
package com.milevo.mobill.api.google;

import com.google.gson.JsonElement;
import com.milevo.mobill.api.core.AbstractInAppRequester;
import com.milevo.mobill.api.core.InAppCallback;
import com.milevo.mobill.api.core.InAppResponseListener;
import com.milevo.mobill.net.AbstractRequest;
import com.milevo.mobill.net.HttpMethod;
import com.milevo.mobill.net.JSONRequestRunner;
import com.milevo.mobill.net.RequestRunner;

import org.json.JSONObject;

final class GoogleInAppRequester extends AbstractInAppRequester {

    private GoogleInAppRequester() {
    }

    /**
     * The holder class is loaded on first use, so the single instance is created lazily under the
     * JVM's class-initialization locking.
     */
    static GoogleInAppRequester getInstance() {
        return GoogleInAppRequesterHolder.instance;
    }

    private static final class GoogleInAppRequesterHolder {
        public static final GoogleInAppRequester instance = new GoogleInAppRequester();
    }


    @Override
    public void requestVerification(JSONObject purchase, InAppCallback<JsonElement> callback) {

        // VERIFY_API is inherited, and the given JSON object becomes the whole request body.
        com.milevo.mobill.net.AbstractRequest.Builder builder = new AbstractRequest.Builder(VERIFY_API).method(HttpMethod.POST).enableJsonBody(true).params(purchase);

        RequestRunner<JSONObject> runner = new JSONRequestRunner(builder);
        // InAppResponseListener wraps the caller's callback, which receives the server's answer.
        runner.call(new InAppResponseListener(callback));
    }
}
