// Stand-in for the Cocos engine's script bridge (the engine is the game's host and is not here).
// This stand-in has no script engine: it logs each script under its own tag.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
