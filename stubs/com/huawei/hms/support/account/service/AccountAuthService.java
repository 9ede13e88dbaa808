// Stand-in: HUAWEI account kit (sign-in).
package com.huawei.hms.support.account.service;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

public class AccountAuthService {
    // 2002: sign-in required
    public Task<AuthAccount> silentSignIn() {
        if (!AccountAuthManager.signedIn) {
            return Task.forException(new ApiException(new Status(2002, null)));
        }
        return Task.forResult(new AuthAccount(AccountAuthManager.DISPLAY_NAME));
    }

    public Task<Void> signOut() {
        AccountAuthManager.signedIn = false;
        return Task.forResult(null);
    }

    /**
     * Only signs out here; HMS also revokes the app's authorization.
     */
    public Task<Void> cancelAuthorization() {
        return signOut();
    }
}
