/*
 * True only when the current configuration orientation is landscape; portrait and undefined
 * orientations give false.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;
import android.content.res.Configuration;

public class UiHelper {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
