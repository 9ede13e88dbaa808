/*
 * Connects the game's script to the HUAWEI services. onCreate stores the activity in a static
 * field and hands it to HwManager before HwManager.init and NativeBanner.Init run. The static
 * entry points forward to HwManager and NativeBanner, and results go back to the script as
 * cc.game.emit calls run on the GL thread. A purchase result comes back through onActivityResult,
 * and update info comes through UpdateCallBack into apkUpgradeInfo.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;

import org.cocos2dx.javascript.util.DebugUtil;
import org.cocos2dx.javascript.util.SPUtil;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJSBridge;

public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "test AppActivity";
    /**
     * Null until onCreate runs, so the static entry points that use it must not be called before
     * the activity exists; a newer instance replaces it.
     */
    public static AppActivity activity;
    /**
     * Product index set by pay. goPay takes no argument, so this field carries the index to it,
     * and a second pay overwrites it.
     */
    public static int orderID;
    /**
     * The last ApkUpgradeInfo that UpdateCallBack received; null until one arrives.
     */
    public static ApkUpgradeInfo apkUpgradeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the init calls, so a static method reached while they run already finds
        // the activity.
        activity = this;
        HwManager.setActivity(this);
        HwManager.init();
        NativeBanner.Init();
    }

    // tell the game, on the GL thread
    private void evalString(final String script) {
        // Posting lets any thread call this, such as the UI thread that runs onActivityResult,
        // while the script itself always runs on the GL thread.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJSBridge.evalString(script);
            }
        });
    }

    public static void login() {
        HwManager.getGamePlayer();
    }

    public static void loginSuc() {
        activity.evalString("cc.game.emit('loginSuc')");
    }

    public static void loginFail() {
        activity.evalString("cc.game.emit('loginFail')");
    }

    public static void showTip(final String tip) {
        // Toasts need a looper thread, so the toast is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // called by the game with the index of the product in Constants.productId
    public static void pay(int index) {
        orderID = index;
        HwManager.goPay();
    }

    public static void buySuccess(boolean budan) {
        // The flag is concatenated as a literal, so false gives cc.game.emit('buySuccess', false).
        activity.evalString("cc.game.emit('buySuccess', " + budan + ")");
    }

    public static void showBanner() {
        NativeBanner.openNative(Gravity.BOTTOM);
    }

    public static void hideBanner() {
        NativeBanner.destroyAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6666 is the request code the purchase screen is started with, as JobsTest checks; any
        // other result only reaches the superclass.
        if (requestCode == 6666) {
            PurchaseResultInfo info = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            DebugUtil.d(TAG, "pay returnCode:" + info.getReturnCode());
            // 0: paid
            if (info.getReturnCode() == 0) {
                // A paid result hands the purchase JSON to HwManager with false; JobsTest then
                // sees buySuccess emitted with false.
                HwManager.buyResult(info.getInAppPurchaseData(), false);
            } else {
                // Any other code, such as 60000 for a cancel in the IapClient stub, only sets
                // bFinishPay to true and emits nothing.
                SPUtil.put(this, "bFinishPay", true);
            }
        }
    }

    /**
     * Keeps its own activity reference for emitting, while the info goes into the shared static
     * field.
     */
    public static class UpdateCallBack implements CheckUpdateCallBack {
        private final AppActivity activity;

        public UpdateCallBack(AppActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            DebugUtil.d(TAG, "update status:" + intent.getIntExtra(UpdateKey.STATUS, -1));
            // Only an ApkUpgradeInfo payload is kept and announced; a missing or different payload
            // leaves apkUpgradeInfo unchanged and emits nothing.
            if (intent.getSerializableExtra(UpdateKey.INFO) instanceof ApkUpgradeInfo) {
                apkUpgradeInfo = (ApkUpgradeInfo) intent.getSerializableExtra(UpdateKey.INFO);
                activity.evalString("cc.game.emit('hasUpdate')");
            }
        }
    }
}
