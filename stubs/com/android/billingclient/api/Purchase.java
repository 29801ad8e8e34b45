// Stand-in for the Play billing client's Purchase (a billing service, not here), made from the
// store's purchase JSON and signature, with the obfuscated getters that the app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    /** The order id. */
    public String a() {
        return json.optString("orderId");
    }

    /** The original JSON, which the signature covers. */
    public String b() {
        return originalJson;
    }

    /** The product id. */
    public String c() {
        return json.optString("productId");
    }

    /** The purchase time, in ms. */
    public long d() {
        return json.optLong("purchaseTime");
    }

    /** The store's signature, Base64. */
    public String e() {
        return signature;
    }
}
