// Stand-in: HUAWEI app market update: the market's newer version of the app.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private final String packageName;
    private final int versionCode;

    public ApkUpgradeInfo(String packageName, int versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public String getPackage() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
