// Stand-in for the Play billing client's SkuDetails (a billing service, not here), made from the
// store's product JSON, with the obfuscated getters that the app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    /** The product id. */
    public String b() {
        return json.optString("productId");
    }

    /** The price text, formatted by the store. */
    public String d() {
        return json.optString("price");
    }
}
