/*
 * Sells in-app products and subscriptions through GoogleBillingUtil and reports completed
 * transactions to the game's script engine. init splits the SKU table by type, registers both
 * lists with the helper, adds a listener and builds the helper. Query callbacks then fill a
 * details map and set ready flags. Purchases are handled only after both the inapp and the subs
 * detail queries have arrived and the game has called listenTransactionCompleted, and whichever of
 * those happens last triggers queryPurchases. A handled purchase is emitted to the script through
 * processProduct, and new purchases are also passed to PurchaseVerification.
 */
package com.eldavo.thirdplatform;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.billing.google.util.BillingListener;
import com.billing.google.util.GoogleBillingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdPlatformPurchase {

    private static final String TAG = "ThirdPlatformPurchase";

    // 产品ID
    private static final SkuEntry[] SKUSEntries = {
            new SkuEntry("com.riceball.gpdungeonbrave.dia100.0.99", 0.99, false),
            new SkuEntry("com.riceball.gpdungeonbrave.dia500.4.99", 4.99, false),
            new SkuEntry("com.riceball.gpdungeonbrave.dia2k.19.99", 19.99, false),
            new SkuEntry("com.riceball.gpdungeonbrave.dia5k.49.99", 49.99, false),
            new SkuEntry("com.riceball.gpdungeonbrave.dia10k.99.99", 99.99, false),
            new SkuEntry("com.riceball.gpdungeonbrave.chest.0.99", 0.99, false),
            new SkuEntry("com.riceball.gpdungeonbrave.chest.4.99", 4.99, false),
            new SkuEntry("com.riceball.gpdungeonbrave.chest.19.99", 19.99, false),
            new SkuEntry("com.riceball.gpdungeonbrave.vip.4.99", 4.99, true),
            new SkuEntry("com.riceball.gpdungeonbrave.vip.9.99", 9.99, true),
            new SkuEntry("com.riceball.gpdungeonbrave.vip.29.99", 29.99, true)
    };

    private GoogleBillingUtil mGoogleBillingUtil;
    private ThirdPlatform mThirdPlatform;

    // 商品详情信息
    private Map<String, SkuDetails> mProductDetailMap = new HashMap<String, SkuDetails>();
    private boolean mIsProductInappReady = false;
    private boolean mIsProductSubsReady = false;
    /**
     * Set only in onQuerySuccess, as the AND of the two flags above, and never reset.
     */
    private boolean mIsProductReady = false; // 必须所有商品信息都获取了，才可以使用。

    // 消耗品购买完成信息
    private boolean mIsListenedTransactionCompleted = false;


    /**
     * Must run before the buy, restore and listen methods, which all use the helper and activity
     * set up here.
     */
    public void init(ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;
        initProduct();
    }

    private void initProduct() {
        Log.i(TAG, "initProduct");

        List<SkuEntry> inAPPSkuList = new ArrayList<SkuEntry>();
        List<SkuEntry> subsSkuList= new ArrayList<SkuEntry>();

        // 产品ID(可以使用原生写法，也可以像这里例子一样使用数据进行管理)
        for (int i = 0; i < SKUSEntries.length; ++i) {
            SkuEntry skuEntry = SKUSEntries[i];
            if (skuEntry.subscription) {
                subsSkuList.add(skuEntry);
            } else {
                inAPPSkuList.add(skuEntry);
            }
        }
        // After partitioning, the arrays are sized exactly; the table above gives 8 inapp and 3
        // subs SKUs.
        String[] inapp_skus = new String[inAPPSkuList.size()];
        String[] subs_skus = new String[subsSkuList.size()];
        for (int i = 0; i < inAPPSkuList.size(); ++i) {
            inapp_skus[i] = inAPPSkuList.get(i).sku;
        }
        for (int i = 0; i < subsSkuList.size(); ++i) {
            subs_skus[i] = subsSkuList.get(i).sku;
        }

        GoogleBillingUtil.setSkus(inapp_skus, subs_skus);

        // 获取实例，并初始化
        mGoogleBillingUtil = GoogleBillingUtil.getInstance();
        mGoogleBillingUtil.addBillingListener(mThirdPlatform.mActivity, new BillingListener() {

            // 商品情报取得成功
            @Override
            public void onQuerySuccess(@NonNull final String skuType, @NonNull final List<SkuDetails> skuDetailsList, final boolean setupResult) {
                // 商品详情信息
                Log.i(TAG, "product query success: " + skuType);

                // Once both types have arrived, later query results are ignored, so the map keeps
                // the first details received.
                if (mIsProductReady) {
                    return;
                }

                // Each type is accepted once; a type matching neither branch still adds its
                // details below but does not change readiness.
                if (skuType == "inapp") {
                    if (mIsProductInappReady) {
                        return;
                    }
                    mIsProductInappReady = true;
                } else if (skuType == "subs") {
                    if (mIsProductSubsReady) {
                        return;
                    }
                    mIsProductSubsReady = true;
                }

                for (SkuDetails sku : skuDetailsList) {
                    mProductDetailMap.put(sku.b(), sku);
                    Log.i(TAG, "product query SkuDetails list item: " + sku.b());
                }


                // Readiness needs both types: after inapp arrives alone, this stays false until
                // subs follows.
                mIsProductReady = mIsProductInappReady && mIsProductSubsReady;

                // If the game already called listenTransactionCompleted, this callback is the
                // later of the two conditions, so owned purchases are queried now; otherwise
                // listenTransactionCompleted does it.
                if (mIsProductReady && mIsListenedTransactionCompleted) {
                    mGoogleBillingUtil.queryPurchases(mThirdPlatform.mActivity);
                }
            }

            // 购买成功
            @Override
            public boolean onPurchaseSuccess(@NonNull final Purchase p, final boolean inspectResult) {
                Log.i(TAG, "product purchase success.");

                // False is returned while not ready or not listening. True is returned both after
                // handling and when the TestRSA check fails, so a purchase that fails the check is
                // not processed.
                if (mIsProductReady && mIsListenedTransactionCompleted) {
                    if (!TestRSA.getInstance().test()) {
                        // 验证失败
                        return true;
                    }
                    // 验证成功
                    processProduct(p);

                    final SkuDetails skuDetails = mProductDetailMap.get(p.c());
                    final SkuEntry skuEntry = getSKUEntry(p.c());

                    PurchaseVerification.getInstance().verify(mThirdPlatform.mActivity, skuDetails, p, skuEntry.subscription, new PurchaseVerification.VerificationCallback() {
                        @Override
                        public void call() {
                            addProductEvent(p);
                        }
                    });
                    return true;
                }

                return false;
            }

            // 购买成功（list）
            @Override
            public void onPurchaseListSuccess(@NonNull List<Purchase> purchaseList, boolean spareResult) {
                Log.i(TAG, "product purchase(list) success.");
            }

            // 成功设置（初始化）
            @Override
            public void onSetupSuccess(boolean setupResult) {
                Log.i(TAG,"setup success.");
            }

            // 成功
            @Override
            public boolean onPurchaseRestored(@NonNull String item, @NonNull Purchase p, boolean spareResult) {
                Log.i(TAG, "product purchase success." + p.toString());

                // Restored purchases reach the script like new ones but skip PurchaseVerification
                // and addProductEvent.
                if (mIsProductReady && mIsListenedTransactionCompleted) {
                    if (!TestRSA.getInstance().test()) {
                        // 验证失败
                        return true;
                    }
                    // 验证成功
                    processProduct(p);
                    return true;
                }

                return false;
            }

            // 成功
            @Override
            public void onConsumeSuccess(@NonNull String purchaseToken, boolean spareResult) {
                Log.i(TAG, "consume success.");
            }

            // 失败
            @Override
            public void onFail(@NonNull GoogleBillingUtil.BillingTag tag, int responseCode, boolean spareResult) {
                Log.i(TAG, "fail." + responseCode);
            }

            // 错误
            @Override
            public void onError(@NonNull GoogleBillingUtil.BillingTag tag, boolean spareResult) {
                Log.i(TAG, "error.");
            }

            @Override
            public void onClose() {

            }

        }).build(mThirdPlatform.mActivity);
    }

    /**
     * Linear search by exact string; returns null for a SKU not in the table.
     */
    private SkuEntry getSKUEntry(String sku) {
        for (int i = 0; i < SKUSEntries.length; ++i) {
            if (sku.equals(SKUSEntries[i].sku)) {
                return SKUSEntries[i];
            }
        }
        return null;
    }

    /**
     * Logs whether the purchased SKU is a subscription or a consumable; does nothing if its
     * details were never received.
     */
    private void addProductEvent(Purchase purchase) {

        Log.i(TAG, "product add event." + purchase.toString());

        Map<String, Object> parameters = new HashMap<String, Object>();

        String productName = purchase.c(); //商品名称
        final SkuDetails skuDetails = mProductDetailMap.get(productName);
        if (skuDetails != null) {

            final SkuEntry skuEntry = getSKUEntry(purchase.c());

            for (String key : parameters.keySet()) {
                Object value = parameters.get(key);
                if (value != null) {
                    Log.i(TAG, key + ":" + value.toString());
                }
            }

            if (skuEntry.subscription) {

                Log.i(TAG, "trackEvent subscribe");
            } else {
                // 消耗品
                Log.i(TAG, "trackEvent purchase");
            }
        }
    }

	public boolean isProductReady() {
        return mIsProductReady;
    }

	/**
	 * Returns d() of the stored details, or an empty string until details for this SKU have
	 * arrived.
	 */
	public String getProductPriceText(final String sku) {

        Log.i(TAG, "_getProductPriceText." + sku);

        final SkuDetails skuDetails = mProductDetailMap.get(sku);
        if (skuDetails != null) {

            return skuDetails.d();

        } else {

            return "";
        }
    }

    /**
     * Only the first call counts. If products are already ready, this call is the later condition
     * and starts queryPurchases; otherwise onQuerySuccess starts it.
     */
    public void listenTransactionCompleted() {
        if (mIsListenedTransactionCompleted) {
            return;
        }
        mIsListenedTransactionCompleted = true;

        if (mIsProductReady) {
            mGoogleBillingUtil.queryPurchases(mThirdPlatform.mActivity);
        }
    }

	/**
	 * No readiness check here: the request goes straight to the helper even before details are
	 * queried.
	 */
	public void buySubscribeProduct(String productIdentifier) {
        Log.i(TAG, "_buySubscribeProduct." + productIdentifier);

        mGoogleBillingUtil.purchaseSubs(mThirdPlatform.mActivity, productIdentifier);
    }

    public void buyProduct(final String productIdentifier) {
        Log.i(TAG, "_buyProduct." + productIdentifier);

        mGoogleBillingUtil.purchaseInApp(mThirdPlatform.mActivity, productIdentifier);
    }

    /**
     * Builds one script statement with c() and a() escaped inside single quotes and d() formatted
     * with %d, which needs an integral value or format throws.
     */
    private void processProduct(Purchase p) {

        final String callJSCode = String.format("cc.director.emit('onTransactionCompleted', '%s', '%s', %d);",
                escapeScriptString(p.c()),
                escapeScriptString(p.a()),
                p.d());
        mThirdPlatform.safeRunScript(callJSCode);
    }

    // Escapes a value for use inside a single-quoted script string literal.
    private static String escapeScriptString(String value) {
        // Null is returned unchanged, and %s then prints it as null inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again; e.g. it's becomes it\'s and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public void restoreCompletedTransactions() {
        // Calls made before both ready conditions hold are silently ignored.
        if (mIsProductReady && mIsListenedTransactionCompleted) {
            mGoogleBillingUtil.restorePurchases(mThirdPlatform.mActivity);
        }
    }

}
