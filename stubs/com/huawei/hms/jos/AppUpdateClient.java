// Stand-in: HUAWEI app market update: the market's version is the
// system property hms.market.versionCode, by default the installed one.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;

public class AppUpdateClient {
    /**
     * Calls back at once on the caller's thread with a version read from a system property, unlike
     * HMS, which asks the app market.
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            int market = Integer.getInteger("hms.market.versionCode", installed);
            if (market > installed) {
                intent.putExtra(UpdateKey.STATUS, UpdateKey.HAS_UPGRADE_INFO);
                intent.putExtra(UpdateKey.INFO, new ApkUpgradeInfo(context.getPackageName(), market));
            } else {
                intent.putExtra(UpdateKey.STATUS, UpdateKey.NO_UPGRADE_INFO);
            }
        } catch (PackageManager.NameNotFoundException e) {
            intent.putExtra(UpdateKey.STATUS, UpdateKey.NO_UPGRADE_INFO);
        }
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean force) {
        Log.d("AppUpdateClient", "update dialog: " + info.getPackage() + " version " + info.getVersionCode() + (force ? " (forced)" : ""));
        // OK only closes the dialog; nothing downloads.
        new AlertDialog.Builder(context).setTitle("Update").setMessage("Version " + info.getVersionCode())
                .setPositiveButton(android.R.string.ok, null).setCancelable(!force).show();
    }
}
