/*
 * Checks a store purchase's RSA signature against the app's licence key before letting a caller go
 * on. verify runs its check on the calling thread and posts the callback to the activity's UI
 * thread only when the signature holds. Every failure is logged under TAG and drops the callback.
 * One shared instance comes from getInstance.
 */
package com.eldavo.thirdplatform;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;

public class PurchaseVerification {
    private static final String TAG = "PurchaseVerification";
    private static PurchaseVerification sInstance;

    public interface VerificationCallback {
        void call();
    }

    public static PurchaseVerification getInstance() {
        if (sInstance == null) {
            sInstance = new PurchaseVerification();
        }
        return sInstance;
    }

    /**
     * Checks the store's signature over the purchase's original JSON with the licence key; the
     * callback runs on the UI thread only when it holds.
     */
    public void verify(Activity activity, SkuDetails skuDetails, Purchase purchase, boolean subscription,
                       final VerificationCallback callback) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            // The key is built by TestRSA.licenseKey on every call, so a key resource that won't
            // load also ends in the catch below.
            signature.initVerify(TestRSA.licenseKey(activity));
            signature.update(purchase.b().getBytes(StandardCharsets.UTF_8));
            // The signature text is Base64. Bad Base64 raises IllegalArgumentException, which the
            // catch treats like a failed check.
            if (!signature.verify(Base64.decode(purchase.e(), Base64.DEFAULT))) {
                Log.e(TAG, "signature does not match: " + purchase.c());
                return;
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "purchase not verified: " + e);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.call();
            }
        });
    }
}
