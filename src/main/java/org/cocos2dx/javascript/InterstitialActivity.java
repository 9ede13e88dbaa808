/*
 * Shows one HMS interstitial at a time and swaps it with the banner. openInsert checks the bShow
 * gate and loads an ad on the UI thread. The listener shows the ad the moment it loads and hides
 * the banner, then brings the banner back on a load failure or on close. bShow stays false from
 * the request until a failure, or until Constants.cd seconds after close, so openInsert calls in
 * between only show the banner.
 */
package org.cocos2dx.javascript;

import android.os.Handler;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import org.cocos2dx.javascript.util.DebugUtil;

public class InterstitialActivity {
    private static final String TAG = "test insert";
    private static InterstitialAd interstitialAd;
    private static String AD_ID = AdIds.interstitialAdId;
    private static boolean bShow=true;

    public static void openInsert(){
        DebugUtil.d(TAG,"openInsert");
        if(!bShow){
            AppActivity.showBanner();
            return;
        }
        // Cleared before the async load begins, so a second openInsert while loading only shows
        // the banner.
        bShow=false;
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run(){
                loadAd();
            }
        });
    }

    private static void loadAd() {
        if(Constants.bTestID){
            // When test IDs are on, the first test interstitial ID overwrites AD_ID, and later
            // loads keep it.
            AD_ID=TestAdIds.interstitialAdId[0].adId;
        }
        interstitialAd = new InterstitialAd(AppActivity.activity);
        interstitialAd.setAdId(AD_ID);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                DebugUtil.d(TAG,"insert onAdLoaded");
                showInterstitialAd();
            }

            @Override
            public void onAdFailed(int errorCode) {
                DebugUtil.d(TAG,"insert onAdFailed:" + errorCode);
                insertFail();
                bShow=true;
            }

            @Override
            public void onAdClosed() {
                DebugUtil.d(TAG,"insert onAdClosed");
                AppActivity.showBanner();
                // allow the next interstitial after the cooldown
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        bShow=true;
                    }
                }, Constants.cd*1000);
            }

            @Override
            public void onAdClicked() {
                DebugUtil.d(TAG,"insert onAdClicked");
            }

            @Override
            public void onAdLeave() {
                DebugUtil.d(TAG,"insert onAdLeave");
            }

            @Override
            public void onAdOpened() {
                DebugUtil.d(TAG,"insert onAdOpened");
            }

            @Override
            public void onAdImpression() {
                DebugUtil.d(TAG,"insert onAdImpression");
            }
        });
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }

    private static void showInterstitialAd() {
        // Reached from onAdLoaded. If the ad is not actually loaded, it falls back to the banner
        // and reopens the gate immediately.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(AppActivity.activity);
            AppActivity.hideBanner();
            DebugUtil.d(TAG,"insert 1");
        } else {
            DebugUtil.d(TAG,"insert 2");
            insertFail();
            bShow=true;
        }
    }

    private static void insertFail(){
        AppActivity.showBanner();
    }
}
