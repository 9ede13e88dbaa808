// Stand-in: HUAWEI account kit (sign-in): the signed-in HUAWEI ID.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String displayName;

    public AuthAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getAccountFlag() {
        return 0;
    }
}
