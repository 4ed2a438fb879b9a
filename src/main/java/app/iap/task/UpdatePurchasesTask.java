/*
 * Turns a purchases-updated callback, made of a result status and a list of updated purchases,
 * into a list of PurchaseOutcome values. For a non-success status, the status is logged as an
 * error, and each product purchase is reported as canceled for code 1 or as failed for any other
 * code. One outcome carrying that status is then returned. A success status with a null list
 * yields one PURCHASES_NULL outcome. Otherwise each purchase is reported by its state and
 * converted through buildPurchaseInfo, and only outcomes whose tag matches getExpectedTag are
 * kept.
 */
package app.iap.task;

import com.android.billingclient.api.Purchase;
import com.cynovio.android.iap.IapException;

import billing.GoogleBillingClient;
import billing.IapAccount;
import billing.UpdatedPurchase;
import common.util.CommonUtilsKt;
import flow.PurchaseContext;
import iap.IapErrors;
import iap.PurchaseInfo;
import iap.PurchaseOutcome;
import iap.ResultStatus;
import iap.StandardResults;
import logging.LogLevel;
import productflow.ProductPurchaseContext;
import report.UserIdReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UpdatePurchasesTask extends BillingTask {
    /**
     * This is the raw list from the store update. It may be null, which call() handles as a
     * separate error case.
     */
    public final ArrayList purchases;
    public final ResultStatus result;

    public UpdatePurchasesTask(GoogleBillingClient googleBillingClient, IapAccount iapAccount, ResultStatus result, ArrayList purchases) {
        super(googleBillingClient, "UPDATE_PURCHASES", iapAccount);
        this.result = result;
        this.purchases = purchases;
    }

    @Override
    public final Object call() {
        List<PurchaseOutcome> arrayList = new ArrayList<>();
        ResultStatus result = this.result;
        int i = result.code;
        String str = result.message;
        List<UpdatedPurchase> list = this.purchases;
        UserIdReporter.debug("GoogleIapTask", "Execute the purchases updating task.\nresultCode: " + i + "\nresultMessage: " + str + "\nupdatedPurchases: " + list);
        StringBuilder sb = new StringBuilder("Update purchase(code: ");
        sb.append(result.code);
        sb.append(", message: ");
        sb.append(str);
        sb.append(", ");
        // The returned message is used for both the error event and the info log below.
        String strDivideOffset = CommonUtilsKt.divideOffset(sb, list != null ? list.size() : 0, " purchases).");
        if (!result.isSuccess()) {
            IapException generalError = IapErrors.GENERAL_ERROR;
            // The error event is logged with an exception built from the store status.
            IapException error = new IapException(result);
            this.eventLogger.logEvent(LogLevel.ERROR, this.taskName, "UPDATE_PURCHASES", strDivideOffset, this.account, error, null);
            // Code 1 reports each product purchase as canceled, and any other failing code reports
            // it as fail. Only ProductPurchaseContext entries are reported, because the product id
            // is read from them.
            if (i == 1) {
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        PurchaseContext purchaseContext = ((UpdatedPurchase) it.next()).purchaseContext;
                        if (purchaseContext instanceof ProductPurchaseContext) {
                            reportPurchase(((ProductPurchaseContext) purchaseContext).product.productId, "STORE", "PURCHASED", "canceled", null);
                        }
                    }
                }
            } else if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    PurchaseContext purchaseContext2 = ((UpdatedPurchase) it2.next()).purchaseContext;
                    if (purchaseContext2 instanceof ProductPurchaseContext) {
                        reportPurchase(((ProductPurchaseContext) purchaseContext2).product.productId, "STORE", "PURCHASED", "fail", null);
                    }
                }
            }
            // A failed update returns exactly one outcome, however many purchases the list held.
            arrayList.add(new PurchaseOutcome(result, null));
        } else if (list == null) {
            IapException missingPurchases = IapErrors.PURCHASES_NULL;
            this.eventLogger.logEvent(LogLevel.ERROR, this.taskName, "UPDATE_PURCHASES", strDivideOffset, this.account, missingPurchases, null);
            arrayList.add(new PurchaseOutcome(missingPurchases.a(), null));
        } else {
            log("UPDATE_PURCHASES", strDivideOffset);
            for (UpdatedPurchase updatedPurchase : list) {
                UserIdReporter.debug("GoogleIapTask", "Updated purchase: " + updatedPurchase);
                Purchase purchase = updatedPurchase.purchase;
                // An entry without a Purchase is skipped and adds no outcome.
                if (purchase != null) {
                    // State 1 is reported as success and state 2 as pending. Any other state is
                    // reported as fail, but the purchase is still converted below.
                    if (purchase.getPurchaseState() == 1) {
                        reportPurchaseResult(purchase, "STORE", "PURCHASED", "success");
                    } else if (purchase.getPurchaseState() == 2) {
                        reportPurchaseResult(purchase, "STORE", "PURCHASED", "pending");
                    } else {
                        reportPurchaseResult(purchase, "STORE", "PURCHASED", "fail");
                    }
                    PurchaseContext purchaseContext3 = updatedPurchase.purchaseContext;
                    try {
                        PurchaseInfo purchaseInfo = buildPurchaseInfo(purchase, purchaseContext3);
                        // An outcome is added only when the built info's tag equals
                        // getExpectedTag(). Otherwise the purchase is dropped without a result.
                        if (!purchaseInfo.tag.equals(getExpectedTag())) {
                            continue;
                        } else {
                            arrayList.add(new PurchaseOutcome(StandardResults.SUCCESS, purchaseInfo));
                        }
                    } catch (IapException e) {
                        UserIdReporter.error("GoogleIapTask", "Failed to purchase: " + e, null);
                        // A failure is returned only for a purchase that had a context. For
                        // example, with one matching purchase, one failing with a context and one
                        // failing without, the list holds two outcomes.
                        if (purchaseContext3 != null) {
                            arrayList.add(new PurchaseOutcome(e.a(), null));
                        }
                    }
                }
            }
            UserIdReporter.debug("GoogleIapTask", "Purchases updating task finished: " + arrayList);
        }
        // The list can be empty when every purchase was skipped, filtered out or failed without a
        // context.
        return arrayList;
    }
}
