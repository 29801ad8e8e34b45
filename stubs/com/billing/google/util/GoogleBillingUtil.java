// Stand-in for the Google Play billing helper (a billing service, not here): a store that answers
// unpaid. Setup succeeds, it lists no products, every purchase fails as billing unavailable, and
// nothing is owned or restored.
package com.billing.google.util;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class GoogleBillingUtil {
    // The store's response code for billing unavailable.
    private static final int BILLING_UNAVAILABLE = 3;
    private static GoogleBillingUtil sInstance;

    private BillingListener mListener;

    public enum BillingTag {
        PURCHASE
    }

    /**
     * The stand-in store lists no products, so it keeps no product ids.
     */
    public static void setSkus(String[] inAppSkus, String[] subsSkus) {
    }

    public static GoogleBillingUtil getInstance() {
        if (sInstance == null) {
            sInstance = new GoogleBillingUtil();
        }
        return sInstance;
    }

    public GoogleBillingUtil addBillingListener(Activity activity, BillingListener listener) {
        mListener = listener;
        return this;
    }

    public void build(Activity activity) {
        mListener.onSetupSuccess(true);
        mListener.onQuerySuccess("inapp", new ArrayList<SkuDetails>(), true);
        mListener.onQuerySuccess("subs", new ArrayList<SkuDetails>(), true);
    }

    public void purchaseInApp(Activity activity, String skuId) {
        mListener.onFail(BillingTag.PURCHASE, BILLING_UNAVAILABLE, true);
    }

    public void purchaseSubs(Activity activity, String skuId) {
        mListener.onFail(BillingTag.PURCHASE, BILLING_UNAVAILABLE, true);
    }

    /**
     * Nothing is owned, so nothing is reported.
     */
    public void queryPurchases(Activity activity) {
    }

    /**
     * Nothing was bought, so nothing is restored.
     */
    public void restorePurchases(Activity activity) {
    }
}
