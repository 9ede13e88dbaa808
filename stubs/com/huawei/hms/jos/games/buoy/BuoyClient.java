// Stand-in: HUAWEI game service (sign-in): the float window (buoy) is a state that can be read.
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

public class BuoyClient {
    public static boolean shown;

    public void showFloatWindow() {
        shown = true;
        Log.d("BuoyClient", "float window shown");
    }

    public void hideFloatWindow() {
        shown = false;
        Log.d("BuoyClient", "float window hidden");
    }
}
