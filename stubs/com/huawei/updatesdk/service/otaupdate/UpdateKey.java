// Stand-in: HUAWEI app market update: the keys and status values of the update check's intent.
package com.huawei.updatesdk.service.otaupdate;

public class UpdateKey {
    public static final String STATUS = "status";
    public static final String INFO = "updatesdk_update_info";
    public static final int NO_UPGRADE_INFO = 3;
    public static final int HAS_UPGRADE_INFO = 7;
}
