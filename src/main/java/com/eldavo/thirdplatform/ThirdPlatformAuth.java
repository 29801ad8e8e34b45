/*
 * Answers auth requests from the game script by emitting an onAuthResult event through
 * ThirdPlatform.safeRunScript. auth moves the work onto the UI thread, where _auth reports success
 * with user id "anonymous" and a null name, whatever code it receives. init must run before auth,
 * since both the thread hop and the emit read mThirdPlatform.
 */
package com.eldavo.thirdplatform;

import android.content.Intent;
import android.util.Log;

public class ThirdPlatformAuth {
    private ThirdPlatform mThirdPlatform;
    private static final String TAG = "ThirdPlatformAuth";

    // (arbitrary) request code for the sign-in UI.
    private static final int RC_SIGN_IN = 9001;

    public void init(ThirdPlatform tp) {
        mThirdPlatform = tp;

    }
    private void onAuthFail() {
        mThirdPlatform.safeRunScript(String.format("cc.director.emit('onAuthResult', false);"));
    }

    private void onAuthSuccessful(String userId, String userName) {
        String script = null;
        // A null userName is emitted as JavaScript null, not as the quoted text 'null', so the
        // script can tell a missing name apart.
        if (userName == null) {
            script = String.format("cc.director.emit('onAuthResult', true, '%s', null);", userId);
        } else {
            script = String.format("cc.director.emit('onAuthResult', true, '%s', '%s');", userId, userName);
        }
        mThirdPlatform.safeRunScript(script);
    }

    private void _auth(String code) {
        Log.i(TAG, "auth "+code);

        onAuthSuccessful("anonymous", null);
    }

    public void auth(final String code) {
        mThirdPlatform.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                _auth(code);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
