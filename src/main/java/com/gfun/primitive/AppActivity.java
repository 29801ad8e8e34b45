/*
 * Launcher activity that ties the Android lifecycle to ThirdPlatform: each callback calls the
 * framework's own method first, then forwards to the shared hub.
 */
package com.gfun.primitive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldavo.thirdplatform.ThirdPlatform;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, so a recreated activity re-initializes the same hub with itself
        // as the current activity.
        ThirdPlatform.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThirdPlatform.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThirdPlatform.getInstance().onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
