// Stand-in: HUAWEI account kit (sign-in): the device has one HUAWEI ID, signed in until signed out.
package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static final String DISPLAY_NAME = "Player";
    public static boolean signedIn = true;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }
}
