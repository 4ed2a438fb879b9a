/*
 * Immutable product record with JSON output: toJson builds the object, toJsonString indents it by
 * two spaces and toString prefixes the class label; IapProductDetails overrides the first two to
 * add price data.
 */
package iap.billing;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IapProduct {

    public final String productId;
    public final String productSequence;
    public final String productType;
    public final String productTitle;
    public final String productDescription;
    public final boolean activated;
    /**
     * Raw map of additional values, stored as the reference passed in and written under extras by
     * toJson.
     */
    public final HashMap extras;

    public IapProduct(String productId, String productSequence, String productType, String productTitle, String productDescription, boolean activated, HashMap extras) {
        this.productId = productId;
        this.productSequence = productSequence;
        this.productType = productType;
        this.productTitle = productTitle;
        this.productDescription = productDescription;
        this.activated = activated;
        this.extras = extras;
    }

    public JSONObject toJson() throws JSONException {
        // putOpt drops null fields, so a product without a description has no productDescription
        // key; activated is a primitive and is always written.
        return new JSONObject().putOpt("productId", this.productId)
                .putOpt("productSequence", this.productSequence)
                .putOpt("productType", this.productType)
                .putOpt("productTitle", this.productTitle)
                .putOpt("productDescription", this.productDescription)
                .putOpt("activated", this.activated)
                .putOpt("extras", this.extras);
    }

    /**
     * Returns null when JSON building fails, which toString prints as "IapProduct: null".
     */
    public String toJsonString() {
        try {
            JSONObject jsonObject = toJson();
            return jsonObject.toString(2);
        } catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "IapProduct: " + toJsonString();
    }
}
