// Stand-in: HUAWEI game service (sign-in).
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
