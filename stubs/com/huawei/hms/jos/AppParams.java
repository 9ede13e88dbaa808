// Stand-in: HUAWEI game service (sign-in).
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    /**
     * Both arguments are dropped here, unlike HMS, which keeps them for init.
     */
    public AppParams(AccountAuthParams params, AntiAddictionCallback callback) {
    }
}
