// Stand-in for the Cocos engine's Cocos2dxHelper (the engine is the game's host and is not here).
// This stand-in has no GL thread: it posts to the main looper.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
