/*
 * Robolectric tests of the purchase module, with and without a mocked billing utility. The mocked
 * store's listener is captured at launch and fed query and purchase answers directly. This lets
 * the tests check product readiness, price text, the order of listen and restore calls, and the
 * gate on paid purchases without a store connection.
 */
package com.eldavo.thirdplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.billing.google.util.BillingListener;
import com.billing.google.util.GoogleBillingUtil;
import com.gfun.primitive.AppActivity;

import org.json.JSONException;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

public class PurchaseTest extends AppTestBase {
    private static final String GEMS = "com.riceball.gpdungeonbrave.dia100.0.99";
    private static final String VIP = "com.riceball.gpdungeonbrave.vip.4.99";

    /**
     * Mocked for each test; only launchWithCapturedStore puts it in place.
     */
    private final GoogleBillingUtil store = mock(GoogleBillingUtil.class);
    private BillingListener listener;

    @Test
    public void theUnpaidStoreListsProductsAsReadyAndFailsEveryPurchase() {
        launch();
        assertTrue(platform.mPurchase.isProductReady());
        assertEquals("", platform.mPurchase.getProductPriceText(GEMS));
        platform.mPurchase.listenTransactionCompleted();
        // Clearing drops the start-up lines, so the list below holds just the two purchase
        // attempts.
        ShadowLog.clear();
        platform.mPurchase.buyProduct(GEMS);
        platform.mPurchase.buySubscribeProduct(VIP);
        // Each attempt logs its name and product id, then fail.3, and no script is emitted.
        assertEquals(Arrays.asList("_buyProduct." + GEMS, "fail.3", "_buySubscribeProduct." + VIP, "fail.3"),
                logs("ThirdPlatformPurchase"));
        assertEquals(Collections.emptyList(), scripts());
    }

    @Test
    public void productsAreReadyOnlyOnceBothTypesAnswered() throws JSONException {
        AppActivity activity = launchWithCapturedStore();
        listener.onQuerySuccess("inapp", Collections.singletonList(sku(GEMS, "$0.99")), true);
        // After only the in-app answer, readiness is still false; the subscription answer
        // completes it.
        assertFalse(platform.mPurchase.isProductReady());
        listener.onQuerySuccess("subs", Collections.singletonList(sku(VIP, "$4.99")), true);
        assertTrue(platform.mPurchase.isProductReady());
        assertEquals("$0.99", platform.mPurchase.getProductPriceText(GEMS));
        assertEquals("$4.99", platform.mPurchase.getProductPriceText(VIP));

        platform.mPurchase.restoreCompletedTransactions();
        // A restore before listenTransactionCompleted does not reach the store. After it, the
        // store is queried once for purchases and the restore goes through with the activity.
        verify(store, never()).restorePurchases(any());
        platform.mPurchase.listenTransactionCompleted();
        verify(store).queryPurchases(activity);
        platform.mPurchase.restoreCompletedTransactions();
        verify(store).restorePurchases(activity);
    }

    @Test
    public void paidPurchasesReachTheScriptOnlyBehindTheLicenceCheck() throws JSONException {
        launchWithCapturedStore();
        listener.onQuerySuccess("inapp", Collections.singletonList(sku(GEMS, "$0.99")), true);
        listener.onQuerySuccess("subs", Collections.emptyList(), true);
        Purchase paid = new Purchase("{\"orderId\":\"GPA.12'34\",\"productId\":\"" + GEMS
                + "\",\"purchaseTime\":1700000000000}", "c2lnbmF0dXJl");

        // Before listenTransactionCompleted, the listener refuses the purchase by returning false.
        assertFalse(listener.onPurchaseSuccess(paid, true));
        platform.mPurchase.listenTransactionCompleted();
        // The shipped licence key is empty: the check refuses.
        assertTrue(listener.onPurchaseSuccess(paid, true));
        assertEquals(Collections.emptyList(), scripts());

        TestRSA passing = mock(TestRSA.class);
        when(passing.test()).thenReturn(true);
        // CALLS_REAL_METHODS keeps the other statics, such as licenseKey, real; only getInstance
        // is stubbed, to a TestRSA whose test passes.
        try (MockedStatic<TestRSA> rsa = mockStatic(TestRSA.class, CALLS_REAL_METHODS)) {
            rsa.when(TestRSA::getInstance).thenReturn(passing);
            assertTrue(listener.onPurchaseSuccess(paid, true));
            assertTrue(listener.onPurchaseRestored("inapp", paid, true));
        }
        // The quote in the order id GPA.12'34 is emitted with a backslash before it, which keeps
        // the single-quoted script string whole. The last number is the purchase's purchaseTime.
        String completed = "cc.director.emit('onTransactionCompleted', '" + GEMS + "', 'GPA.12\\'34', 1700000000000);";
        // One event comes from the success answer and one from the restored answer.
        assertEquals(Arrays.asList(completed, completed), scripts());
        // PurchaseVerification does not hold with the empty key: no purchase event follows.
        assertTrue(logs("ThirdPlatformPurchase").stream().noneMatch(line -> line.startsWith("product add event")));
    }

    private AppActivity launchWithCapturedStore() {
        ArgumentCaptor<BillingListener> captor = ArgumentCaptor.forClass(BillingListener.class);
        // addBillingListener hands back the store, and the captor keeps the listener the module
        // registers.
        when(store.addBillingListener(any(), captor.capture())).thenReturn(store);
        AppActivity activity;
        // The static mock lives only through launch. The later verify calls on store rely on the
        // module keeping the store it got then.
        try (MockedStatic<GoogleBillingUtil> billing = mockStatic(GoogleBillingUtil.class)) {
            billing.when(GoogleBillingUtil::getInstance).thenReturn(store);
            activity = launch();
        }
        listener = captor.getValue();
        return activity;
    }

    /**
     * Minimal SkuDetails JSON with only productId and price; the price is what getProductPriceText
     * returns.
     */
    private static SkuDetails sku(String productId, String price) throws JSONException {
        return new SkuDetails("{\"productId\":\"" + productId + "\",\"price\":\"" + price + "\"}");
    }
}
