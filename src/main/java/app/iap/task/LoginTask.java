/*
 * Reprocesses purchases the store still reports, at login. One-time purchases go first, then
 * subscriptions, and legacy one-time purchases are added after the "inapp" pass. Each purchase
 * goes through processPurchase, and a failure becomes an error entry instead of stopping the
 * others. call collects all entries but returns null.
 */
package app.iap.task;

import com.android.billingclient.api.Purchase;
import com.cynovio.android.iap.IapException;

import iap.billing.IapPurchase;
import iap.billing.IapPurchaseResult;
import iap.billing.IapResult;

import billing.GoogleBillingClient;
import billing.IapAccount;

import logging.IapLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 처리 되지 않은 결제를 재처리하기 위한 로그인 기능 입니다.
 */
public final class LoginTask extends PurchaseTask {

    public LoginTask(GoogleBillingClient billingClient, String taskName, IapAccount account) {
        // The task name is chosen by the caller and passed through to the base class.
        super(billingClient, taskName, account);
    }

    /**
     * 처리 되지 않은 결제 목록을 재처리 합니다.
     */
    @Override
    public final Object call() {
        IapLog.debug("GoogleIapTask", "Execute the login task.");

        ArrayList<IapPurchaseResult> purchaseResultList = new ArrayList<>();
        // One-time products are processed before subscriptions.
        String[] productTypes = {"inapp", "subs"};
        for (String productType : productTypes) {
            try {
                // If one type's query fails, that type contributes nothing and the next type still
                // runs.
                purchaseResultList.addAll(reprocessPurchases(productType));
            } catch (IapException ignored) {
            }
        }
        // 재처리 결과는 반환하지 않습니다.
        return null;
    }

    /**
     * 처리 되지 않은 결제 목록을 재처리 합니다.
     *
     * @param productType 프로덕트 유형.
     * @return 결제 결과 목록.
     * @throws IapException 결제 목록 조회에 실패한 경우.
     */
    public final ArrayList<IapPurchaseResult> reprocessPurchases(String productType) throws IapException {
        // A failing query is thrown to the caller; failures after this point become entries in the
        // returned list.
        List<Purchase> purchaseList = queryPurchases(productType);
        // The event is logged only when there is at least one purchase to reprocess.
        if (!purchaseList.isEmpty()) {
            logEvent("REPROCESS_PURCHASES",
                    "Reprocess purchases(productType: " + productType + ", "
                            + purchaseList.size() + " purchases).");
        }

        ArrayList<IapPurchaseResult> purchaseResultList = new ArrayList<>();
        for (Purchase purchase : purchaseList) {
            IapLog.debug("GoogleIapTask", "Purchase: " + purchase);

            IapPurchaseResult purchaseResult;
            try {
                trackPurchaseStatus(purchase, "SDK", "REPROCESS", "start");

                // Each purchase is handled on its own, and success is recorded with result code 0.
                IapPurchase iapPurchase = processPurchase(purchase, null);
                purchaseResult = new IapPurchaseResult(
                        new IapResult(0, "Success.", null), iapPurchase);

                // "end" is tracked only when processing succeeded.
                trackPurchaseStatus(purchase, "SDK", "REPROCESS", "end");
            } catch (IapException e) {
                IapLog.error("GoogleIapTask", "Failed to reprocess purchase: " + e, null);

                // The failed entry holds the exception's result and no purchase. For example, with
                // two purchases where the second fails, the list holds one success followed by one
                // error.
                purchaseResult = new IapPurchaseResult(e.a(), null);
            }

            purchaseResultList.add(purchaseResult);
        }

        // Legacy purchases are reprocessed only during the "inapp" pass. Their results are
        // appended, and a failure of the whole legacy task adds a single error entry.
        if ("inapp".equals(productType)) {
            try {
                List<IapPurchaseResult> legacyPurchaseResults = (List<IapPurchaseResult>)
                        new ReprocessLegacyPurchasesTask(billingClient, this.account).call();

                purchaseResultList.addAll(legacyPurchaseResults);
            } catch (IapException e) {
                IapLog.error("GoogleIapTask", "Failed to reprocess purchase: " + e, null);

                purchaseResultList.add(new IapPurchaseResult(e.a(), null));
            }
        }
        return purchaseResultList;
    }
}
