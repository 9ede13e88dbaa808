// Stand-in: Cocos engine JS bridge: the script the game is given goes to Logcat.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJSBridge {
    public static void evalString(String script) {
        // Only logs here, unlike Cocos, which evaluates the script in the engine.
        Log.d("JSBridge", "evalString: " + script);
    }
}
