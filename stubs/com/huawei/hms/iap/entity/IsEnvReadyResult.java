// Stand-in: HUAWEI in-app purchases (billing).
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
    public int getAccountFlag() {
        return 0;
    }
}
