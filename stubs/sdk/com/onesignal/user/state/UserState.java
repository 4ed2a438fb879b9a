// Stand-in for the OneSignal 5.x push SDK: the user ids.
package com.onesignal.user.state;

import org.json.JSONException;
import org.json.JSONObject;

public class UserState {
    private final String onesignalId;
    private final String externalId;

    public UserState(String onesignalId, String externalId) {
        this.onesignalId = onesignalId;
        this.externalId = externalId;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("onesignalId", onesignalId);
            json.put("externalId", externalId);
        } catch (JSONException ignored) {
            // put only fails for non-finite numbers
        }
        return json;
    }
}
