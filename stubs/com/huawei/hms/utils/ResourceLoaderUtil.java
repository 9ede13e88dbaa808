// Stand-in: HUAWEI HMS resource loader: keeps the context that the SDK's own resources are read through.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    private static Context context;

    public static void setmContext(Context c) {
        context = c;
    }
}
