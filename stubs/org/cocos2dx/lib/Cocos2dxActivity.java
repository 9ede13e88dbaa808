// Stand-in: Cocos engine activity: its GL thread is the main thread here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        // Runs on the UI thread here, unlike Cocos, which queues it to the GL thread.
        runOnUiThread(runnable);
    }
}
