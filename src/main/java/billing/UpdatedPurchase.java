/*
 * Pairs a Play Purchase with a Transaction and shows both as indented JSON in toString.
 */
package billing;

import transaction.Transaction;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdatedPurchase {
    public final Purchase purchase;
    public final Transaction transaction;

    public UpdatedPurchase(Purchase purchase, Transaction transaction) {
        this.purchase = purchase;
        this.transaction = transaction;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UpdatedPurchase: ");
        String obj = null;
        try {
            // putOpt leaves out a null purchase or transaction; a JSONException leaves obj null,
            // which is appended as "null".
            obj = new JSONObject()
                    .putOpt("Transaction", transaction)
                    .putOpt("Purchase", purchase)
                    .toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append(obj);
        return sb.toString();
    }
}
