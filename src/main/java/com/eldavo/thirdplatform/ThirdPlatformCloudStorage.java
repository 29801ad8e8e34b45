/*
 * Reports cloud load and save results to the game script as onLoadResult and onSaveResult events.
 * load and save each report failure straight away on the calling thread and ignore the key and
 * data.
 */
package com.eldavo.thirdplatform;

import android.util.Log;

public class ThirdPlatformCloudStorage {
    private ThirdPlatform mThirdPlatform;
    private String TAG = "ThirdPlatformCloudStorage";

    public void init(ThirdPlatform tp) {
        mThirdPlatform = tp;
    }

    private void onLoadResult(boolean success, String data) {
        String script = null;
        // Data is sent only on success with non-null data: (true, "abc") emits true, 'abc', while
        // any other case emits the boolean alone.
        if (success && data != null) {
            script = String.format("cc.director.emit('onLoadResult', true, '%s');", data);
        } else {
            script = String.format("cc.director.emit('onLoadResult', %b);", success);
        }
        mThirdPlatform.safeRunScript(script);
    }

    public void load(final String key) {
        Log.d(TAG, "start load!");
        onLoadResult(false, null);
    }

    private void onSaveResult(boolean success) {
        String script = String.format("cc.director.emit('onSaveResult', %b);", success);
        mThirdPlatform.safeRunScript(script);
    }

    public void save(final String key, final String data) {
        Log.d(TAG, "start save!");
        onSaveResult(false);
    }
}
