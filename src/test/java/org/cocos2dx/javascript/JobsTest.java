/*
 * Robolectric tests of the app's jobs against the HUAWEI stubs. start builds and resumes
 * AppActivity and then drains the main looper. Each test checks the results the app leaves behind:
 * scripts logged under the JSBridge tag, log lines, toasts, dialogs, view visibility and the
 * bFinishPay preference. Stub behaviour is switched through static fields and a system property,
 * which reset restores after each test. Posted work such as ad loads runs only when a test idles
 * the main looper, and the interstitial cooldown passes only when idleFor advances the clock.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.yy.dbgwbzdmnq.huawei.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private AppActivity start() {
        // setup runs the lifecycle through resume; the idle that follows runs the work posted
        // during it, such as login callbacks and ad loads.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String text) {
        // Substring match over all captured lines for the tag, so a part of a message is enough.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    private static boolean told(String script) {
        // Relies on evaluated scripts being logged under JSBridge. Because the match is by
        // substring, told("buySuccess") matches both the false and the true form.
        return logged("JSBridge", script);
    }

    private static boolean finishPay(Context context) {
        // Reads the same preferences file that SPUtil writes; false when the key was never set.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("bFinishPay", false);
    }

    @After
    public void reset() {
        AccountAuthManager.signedIn = true;
        InterstitialAd.loadErrorCode = 0;
        AppActivity.apkUpgradeInfo = null;
        System.clearProperty("hms.market.versionCode");
    }

    // job 1: start, init, login
    @Test
    public void startInitsShowsFloatWindowAndLogsIn() {
        start();
        assertTrue(HwManager.hasInit);
        assertTrue(BuoyClient.shown);
        assertTrue(told("'loginSuc'"));
    }

    @Test
    public void signedOutPlayerLoginFails() {
        AccountAuthManager.signedIn = false;
        start();
        assertTrue(told("'loginFail'"));
    }

    @Test
    public void networkErrorShowsTipAndExitDialog() {
        // The test sets 7002 on init; the app must show a toast and an exit dialog that cannot be
        // cancelled, and must not log in.
        JosAppsClient.failNextInit = 7002;
        start();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(told("'loginSuc'"));
    }

    @Test
    public void otherInitErrorRetriesUntilInit() {
        // A different init error code must still end in a successful login.
        JosAppsClient.failNextInit = 907135003;
        start();
        assertTrue(told("'loginSuc'"));
    }

    // jobs 2 and 3: account and float window
    @Test
    public void signOutAndCancelEndSilentSignIn() {
        start();
        // While signed in, the silent sign-in logs the player's display name; after signOut the
        // same call must log a failure.
        HwManager.jmLogin();
        assertTrue(logged("test HwManager", "displayName:" + AccountAuthManager.DISPLAY_NAME));
        HwManager.signOut();
        HwManager.jmLogin();
        assertTrue(logged("test HwManager", "sign failed status:"));
        AccountAuthManager.signedIn = true;
        // Clearing the log makes the next failure check see only what cancelAuthorization causes,
        // even though signedIn is true again.
        ShadowLog.clear();
        HwManager.cancelAuthorization();
        HwManager.jmLogin();
        assertTrue(logged("test HwManager", "sign failed status:"));
        HwManager.hideFloatWindow();
        assertFalse(BuoyClient.shown);
    }

    // job 4: update
    @Test
    public void newerVersionIsKeptToldAndShownForced() {
        // The update stub reads this property as the market's version code; 2 counts as newer
        // here, and the test checks that AppActivity keeps it.
        System.setProperty("hms.market.versionCode", "2");
        start();
        HwManager.checkUpdate();
        assertEquals(2, AppActivity.apkUpgradeInfo.getVersionCode());
        assertTrue(told("'hasUpdate'"));
        // With true, the update dialog must not be cancellable.
        HwManager.checkUpdatePop(true);
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void noNewerVersionKeepsNothing() {
        start();
        HwManager.checkUpdate();
        // Without the property no newer version is offered, so the field that reset cleared stays
        // null.
        assertNull(AppActivity.apkUpgradeInfo);
        assertFalse(told("'hasUpdate'"));
    }

    // jobs 5 and 6: purchase and restore
    private static ShadowActivity.IntentForResult cashier(AppActivity activity) {
        // Buys product index 0 and takes the activity the purchase started, whose request code
        // must match the one onActivityResult handles.
        AppActivity.pay(0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6666, started.requestCode);
        return started;
    }

    @Test
    public void paidPurchaseIsConsumedAndTold() throws Exception {
        AppActivity activity = start();
        ShadowActivity.IntentForResult started = cashier(activity);
        assertEquals(IapClient.CASHIER, started.intent.getAction());
        // IapClient.pay records the purchase as owned and builds the paid result, which
        // receiveResult delivers to onActivityResult. The restore that follows must find nothing
        // left to report.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, IapClient.pay(started.intent));
        assertTrue(told("'buySuccess', false"));
        HwManager.budan();
        assertFalse(told("'buySuccess', true"));
    }

    @Test
    public void unpaidPurchaseFinishesPay() {
        AppActivity activity = start();
        // A cancelled result with no data reads as 60000 in the stub, so the only effect is the
        // bFinishPay flag.
        shadowOf(activity).receiveResult(cashier(activity).intent, Activity.RESULT_CANCELED, null);
        assertFalse(told("buySuccess"));
        assertTrue(finishPay(activity));
    }

    @Test
    public void signedOutPayStartsSignIn() {
        AccountAuthManager.signedIn = false;
        AppActivity activity = start();
        // Signed out, the started activity is the sign-in screen rather than the cashier.
        assertFalse(IapClient.CASHIER.equals(cashier(activity).intent.getAction()));
        assertTrue(finishPay(activity));
    }

    @Test
    public void restoreConsumesOwnedPurchase() throws Exception {
        AppActivity activity = start();
        // Paying without delivering the result leaves the purchase owned, so budan must restore it
        // and report true.
        IapClient.pay(cashier(activity).intent);
        HwManager.budan();
        assertTrue(told("'buySuccess', true"));
        assertTrue(finishPay(activity));
    }

    // jobs 7 and 8: ads
    @Test
    public void interstitialHidesBannerAndWaitsCooldown() {
        start();
        AppActivity.showBanner();
        idle();
        assertEquals(View.VISIBLE, NativeBanner.nativeAdContainer.getVisibility());
        // Showing the interstitial hides the banner, and dismissing it shows the banner again.
        InterstitialActivity.openInsert();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(View.GONE, NativeBanner.nativeAdContainer.getVisibility());
        ad.dismiss();
        idle();
        assertEquals(View.VISIBLE, NativeBanner.nativeAdContainer.getVisibility());
        InterstitialActivity.openInsert();
        idle();
        // A second request within Constants.cd seconds shows no new dialog, so the latest one is
        // still the first.
        assertEquals(ad, ShadowDialog.getLatestDialog());
        // Advancing the clock by the full cooldown lets the next request show a new interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Constants.cd));
        InterstitialActivity.openInsert();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Constants.cd));
    }

    @Test
    public void failedInterstitialShowsBanner() {
        // Every interstitial load fails with code 3; no dialog may appear, and the banner stays
        // visible.
        InterstitialAd.loadErrorCode = 3;
        start();
        InterstitialActivity.openInsert();
        idle();
        assertTrue(logged("test insert", "insert onAdFailed:3"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, NativeBanner.nativeAdContainer.getVisibility());
    }

    @Test
    public void nativeBannerBindsAdAtGravityAndCloses() {
        start();
        // 48 is Gravity.TOP, which the test expects to find in the banner's window layout params.
        NativeBanner.openNative(48);
        idle();
        View banner = NativeBanner.nativeAdContainer;
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(48, ((WindowManager.LayoutParams) banner.getLayoutParams()).gravity);
        // The native stub titles an ad "Ad " plus its slot id, so this confirms the test slot was
        // loaded.
        assertTrue(((TextView) banner.findViewById(R.id.ad_title)).getText().toString().contains(TestAdIds.nativeAdIds[0].adId));
        // The close icon must hide the banner container.
        banner.findViewById(R.id.close_iv).performClick();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
