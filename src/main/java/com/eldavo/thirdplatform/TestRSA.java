/*
 * Loads the app's RSA public key from a string resource for purchase signature checks. licenseKey
 * builds the key on every call, and test, through the shared instance, reports whether it loads
 * for the platform's current activity.
 */
package com.eldavo.thirdplatform;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.gfun.primitive.R;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * The purchase check: purchases count only when the app's Play licence key loads.
 */
public class TestRSA {
    private static final String TAG = "TestRSA";
    private static TestRSA sInstance;

    public static TestRSA getInstance() {
        if (sInstance == null) {
            sInstance = new TestRSA();
        }
        return sInstance;
    }

    /**
     * The licence key of string resource license_key: Base64 of an X.509 RSA public key.
     */
    static PublicKey licenseKey(Context context) throws GeneralSecurityException {
        // Malformed Base64 throws IllegalArgumentException here, and a bad key encoding throws a
        // GeneralSecurityException from generatePublic; callers catch both.
        byte[] encoded = Base64.decode(context.getString(R.string.license_key), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * Needs ThirdPlatform.init to have set mActivity. The purchase tests stub this to true so that
     * paid purchases reach the script.
     */
    public boolean test() {
        try {
            licenseKey(ThirdPlatform.getInstance().mActivity);
            return true;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "licence key does not load: " + e);
            return false;
        }
    }
}
