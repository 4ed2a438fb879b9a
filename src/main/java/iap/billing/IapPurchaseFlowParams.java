/*
 * Holds the product ID and optional developer payload for starting a purchase, with kind recording
 * which constructor built it: 0 for the empty one, 2 for the two-argument one, 1 for the copying
 * one.
 */
package iap.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class IapPurchaseFlowParams {

    public final int kind;
    public String productId;
    public String developerPayload;

    public IapPurchaseFlowParams() {
        this.kind = 0;
    }

    @Override
    public String toString() {
        // Only copies from the copying constructor print JSON; kinds 0 and 2 fall back to Object's
        // class-name-and-hash text, e.g. new IapPurchaseFlowParams("p1", null).
        switch (this.kind) {
            case 1:
            {
                String jsonString;
                try {
                    JSONObject jsonObject = new JSONObject()
                            .putOpt("productId", this.productId)
                            .putOpt("developerPayload", this.developerPayload);
                    jsonString = jsonObject.toString(2);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    jsonString = null;
                }
                return "IapPurchaseFlowParams: " + jsonString;
            }
            default:
                return super.toString();
        }
    }

    public IapPurchaseFlowParams(String productId, String developerPayload) {
        this.kind = 2;
        this.productId = productId;
        this.developerPayload = developerPayload;
    }

    /**
     * The only constructor that validates: a source with null or empty productId throws
     * IllegalArgumentException, while a null developerPayload is accepted and left out of the
     * JSON.
     */
    public IapPurchaseFlowParams(IapPurchaseFlowParams iapPurchaseFlowParams) {
        this.kind = 1;
        String checkedProductId = iapPurchaseFlowParams.productId;
        if (checkedProductId == null || checkedProductId.isEmpty()) {
            throw new IllegalArgumentException("Product ID cannot be null or empty.");
        }
        this.productId = iapPurchaseFlowParams.productId;
        this.developerPayload = iapPurchaseFlowParams.developerPayload;
    }
}
