/*
 * Stores a boolean in the private preferences file named after the package, written asynchronously
 * by apply.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;

public class SPUtil {
    public static void put(Context context, String key, boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
