/*
 * Lists the products that can be sold. It fetches the backend product list, queries store details
 * for every product id under each type in GoogleBillingClient.PRODUCT_TYPES, and matches the two
 * by product id. The result is a Pair: details for usable products first, then the list of
 * unusable products. A failure to fetch either list is logged and thrown.
 */
package app.iap.task;

import android.util.Pair;

import billing.GoogleBillingClient;
import billing.IapAccount;

import coil3.network.g_2;
import coil3.util.j;

import com.android.billingclient.api.SkuDetails;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.mobill.k_2;

import iap.billing.IapProduct;

import logging.IapLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 인앱 결제에서 처리되는 프로덕트 상세 정보 조회를 위한 기능 입니다.
 */
public final class QueryProductsDetailsTask extends AppDriverReward {

    public QueryProductsDetailsTask(GoogleBillingClient billingClient, String taskName, IapAccount account) {
        super(billingClient, taskName, account);
    }

    /**
     * 사용 가능한 프로덕트의 상세 정보를 조회 합니다.
     *
     * @return 프로덕트 상세 정보 목록과 조회 된 프로덕트 중 사용 할 수 없는 프로덕트 목록을 가지는 쌍(Pair).
     * @throws IapException 프로덕트 목록 조회에 실패 한 경우이거나, 상세 정보 조회에 실패한 경우.
     */
    @Override
    public final Object call() throws IapException {
        GoogleBillingClient billingClient = this.billingClient;
        IapLog.debug("QueryProductsDetailsTask", "Execute the products details query task.");

        j appDriverCallApiRequest = new j(false);

        ArrayList<IapProduct> productList;
        try {
            // A failed product list fetch is logged under QUERY_PRODUCTS and rethrown, so no store
            // query runs.
            productList = billingClient.fetchProducts(appDriverCallApiRequest);
        } catch (IapException e) {
            IapLog.error("GoogleIapTask", "Failed to query product list." + e, null);
            logError("QUERY_PRODUCTS", e);
            throw e;
        }
        HashMap<String, SkuDetails> skuDetailsMap = new HashMap<>();

        String[] productTypes = GoogleBillingClient.PRODUCT_TYPES;
        for (String productTypeGroup : productTypes) {
            // Each PRODUCT_TYPES entry goes through g_2.l to get the type used in the store query.
            String productType = g_2.l(productTypeGroup);
            // Every product id is queried under every type, whatever the product's own type; the
            // same id list is rebuilt on each pass.
            ArrayList<String> productIdList = new ArrayList<>();
            for (IapProduct product : productList) {
                productIdList.add(product.productId);
            }

            List<SkuDetails> skuDetailsList;
            try {
                // A failure for any one type aborts the whole task, discarding details already
                // collected for earlier types.
                skuDetailsList = billingClient.queryProductDetails(productType, productIdList);
            } catch (IapException e) {
                IapLog.error("GoogleIapTask", "Failed to query product details list." + e, null);
                logError("QUERY_PRODUCTS_DETAILS", e);
                throw e;
            }

            for (SkuDetails skuDetails : skuDetailsList) {
                // Details are keyed by skuDetails.a() and looked up by product.productId, so a
                // product matches only when the two values are equal. A later type overwrites an
                // earlier entry with the same key.
                skuDetailsMap.put(skuDetails.a(), skuDetails);
            }
        }

        ArrayList<iap.billing.IapProductDetails> productDetailsList = new ArrayList<>();
        ArrayList<IapProduct> invalidProductList = new ArrayList<>();
        // A product counts as usable only if it has store details, a supported type and is
        // activated. For example, an activated product the store did not return goes to the
        // invalid list.
        for (IapProduct product : productList) {
            SkuDetails skuDetails = skuDetailsMap.get(product.productId);
            if (skuDetails != null
                    && isSupportedProductType(product.productType)
                    && product.activated) {
                iap.billing.IapProductDetails productDetails = toProductDetails(product, skuDetails);
                productDetailsList.add(productDetails);
            } else {
                invalidProductList.add(product);
            }
        }

        IapLog.debug("QueryProductsDetailsTask", "Product details query was successful."
                + "\nproductDetailsList: " + productDetailsList
                + "\ninvalidProductList: " + invalidProductList);

        // Both lists are attached to the success log along with the usable product count.
        k_2 logData = (k_2) k_2.a().b;
        logData.g = productDetailsList;
        logData.d = invalidProductList;
        logSuccess("QUERY_PRODUCTS_DETAILS", "Products details query was successful("
                + productDetailsList.size() + " products).", logData);
        return new Pair<>(productDetailsList, invalidProductList);
    }
}
