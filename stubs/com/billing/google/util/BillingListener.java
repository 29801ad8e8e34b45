// Stand-in for the billing helper's listener (a billing service, not here): the answers of the store.
package com.billing.google.util;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface BillingListener {
    void onQuerySuccess(String skuType, List<SkuDetails> skuDetailsList, boolean setupResult);

    boolean onPurchaseSuccess(Purchase purchase, boolean inspectResult);

    void onPurchaseListSuccess(List<Purchase> purchaseList, boolean spareResult);

    void onSetupSuccess(boolean setupResult);

    boolean onPurchaseRestored(String item, Purchase purchase, boolean spareResult);

    void onConsumeSuccess(String purchaseToken, boolean spareResult);

    void onFail(GoogleBillingUtil.BillingTag tag, int responseCode, boolean spareResult);

    void onError(GoogleBillingUtil.BillingTag tag, boolean spareResult);

    void onClose();
}
