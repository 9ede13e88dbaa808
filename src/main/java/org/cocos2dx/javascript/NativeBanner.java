/*
 * Shows an HMS native ad as a floating banner inside a window-manager overlay. Init has to run
 * first: it attaches a hidden container straight to the WindowManager, and showAd later only
 * updates that window's layout. openNative records a gravity and loads an ad on the UI thread. The
 * loaded ad is bound into an inflated NativeView, replaces and destroys the previously shown ad,
 * and the container is made visible at that gravity. The close button and destroyAd hide the
 * container again, with showSuc tracking whether a banner is up.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.yy.dbgwbzdmnq.huawei.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.util.DebugUtil;
import org.cocos2dx.javascript.util.UiHelper;

public class NativeBanner extends Activity {
    public static String TAG = "test NativeBanner";
    /**
     * Replaced by the first test native ID on each load when Constants.bTestID is set.
     */
    public static String AD_ID =  AdIds.nativeAdIds[0].adId;
    public static LinearLayout nativeAdContainer;
    private static NativeAdLoader nativeAdLoader;
    private static NativeAd shownNativeAd;
    /**
     * The last gravity passed to openNative. It is read only when an ad is shown, so it places the
     * next displayed ad.
     */
    public static int nGravity;
    public static ViewManager mWindowManager;
    /**
     * Set once initNativeView has bound an ad and cleared by destroyAd. destroyAd hides the
     * container only when it is true.
     */
    public static boolean showSuc=false;

    public static void Init() {
        // Match-parent applies only to the container view. The window itself is added with default
        // WindowManager.LayoutParams until showAd sets WRAP_CONTENT and the gravity.
        ViewGroup.LayoutParams params =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        nativeAdContainer= new LinearLayout(AppActivity.activity);
        nativeAdContainer.setLayoutParams(params);
        nativeAdContainer.setVisibility(View.GONE);
        WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) AppActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        // The container is attached once, here. showAd's updateViewLayout needs that attached
        // view, so Init must precede any ad display.
        mWindowManager.addView(nativeAdContainer,mWindowParams);
    }

    public static void openNative(int gravity){
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored inside the UI-thread runnable, so the same thread later reads it in
                // showAd.
                nGravity=gravity;
                loadAd();
            }
        });
    }

    private static void loadAd() {
        if(Constants.bTestID){
            AD_ID=TestAdIds.nativeAdIds[0].adId;
        }
        //Initialize the NativeAdLoader object
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(AppActivity.activity,AD_ID);
        //Register an ad callback
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Call this method when an ad is successfully loaded.
                DebugUtil.d(TAG,"onNativeAdLoaded");
                showAd(nativeAd);
            }
        });
        builder.setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                // Call this method when an ad fails to be loaded.
                DebugUtil.d(TAG,"onAdFailed"+ errorCode);
            }
            @Override
            public void onAdClicked() {
                DebugUtil.d(TAG,"onAdClicked");
            }
        });
        NativeAdConfiguration adConfiguration = new
                NativeAdConfiguration.Builder().setRequestCustomDislikeThisAd(true).setChoicesPosition(4).build();
        nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();
        List<Integer> list = new ArrayList<Integer>();
        list.add(901);
        // Initialize AdParam.
        AdParam.Builder adParamBuilder = new AdParam.Builder();
        adParamBuilder.setDetailedCreativeTypeList(list);
        //Call loadAd(AdParam) to load an ad.
        nativeAdLoader.loadAd(adParamBuilder.build());
    }

    public static void showAd(NativeAd nativeAd) {
        // Checks the loader stored by the most recent loadAd, which may be a newer request than
        // the one that produced this ad.
        if (nativeAdLoader.isLoading()) {
            // If the AdLoader still requests an ad, this ad will be not displayed.
            DebugUtil.d(TAG,"nativeAdLoader\u4ecd\u5728\u83b7\u53d6\u5e7f\u544a");
            return;
        } else {
            DebugUtil.d(TAG,"nativeAdLoader\u5b8c\u6210\u5e7f\u544a\u83b7\u53d6");
            NativeView nativeView = (NativeView) AppActivity.activity.getLayoutInflater().inflate(R.layout.ad_native_banner, null);
            initNativeView(nativeAd, nativeView);
            // The previous ad is destroyed only after the new view is bound. The new ad then
            // becomes shownNativeAd, so this class keeps one shown ad referenced.
            if (shownNativeAd != null) {
                shownNativeAd.destroy();
            }
            shownNativeAd = nativeAd;
            // The container is cleared first, so it only ever holds the newest ad view.
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(nativeView);
            nativeAdContainer.setVisibility(View.VISIBLE);
            // 设置对齐方式
            WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();
            mWindowParams.width= WindowManager.LayoutParams.WRAP_CONTENT;
            mWindowParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
            mWindowParams.gravity = nGravity;
            // Landscape gets the fullscreen flag and portrait gets translucent navigation. Both
            // add FLAG_NOT_FOCUSABLE, so the overlay never takes key focus from the game.
            if(UiHelper.isLandscape(AppActivity.activity)){
                // 横屏
                mWindowParams.flags=WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }else{
                // 竖屏
                mWindowParams.flags=WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            mWindowManager = (WindowManager) AppActivity.activity.getSystemService(Context.WINDOW_SERVICE);
            // WRAP_CONTENT shrinks the overlay window to the ad view, placed at nGravity.
            mWindowManager.updateViewLayout(nativeAdContainer, mWindowParams);
        }
    }

    private static void initNativeView(final NativeAd nativeAd, NativeView nativeView) {
        // Register the close button.
        ImageView imageView = nativeView.findViewById(R.id.close_iv);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close destroys this ad, then hides the container through destroyAd, which hops
                // to the UI thread.
                nativeAd.destroy();
                // 通知隐藏banner广告
                destroyAd();
            }
        });
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        DebugUtil.d(TAG,"title"+nativeAd.getTitle());
        DebugUtil.d(TAG,"source"+nativeAd.getAdSource());
        DebugUtil.d(TAG,"CallToAction"+nativeAd.getCallToAction());
        // Register the MediaView.
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // Register the AdSourceView.
        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        // Register the CallToActionView.
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
        // Ad source and call-to-action are optional. Their text is set only when present, and
        // absent ones use INVISIBLE, which keeps their layout space.
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
        // Register the native ad view.
        nativeView.setNativeAd(nativeAd);
        // Set only after the view is fully bound, so destroyAd hides only a banner that was built.
        showSuc=true;
    }

    public static void destroyAd(){
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The guard makes repeated calls no-ops. The view stays attached to the container
                // and the window, only hidden, and the ad is not destroyed here.
                if(showSuc){
                    NativeBanner.showSuc=false;
                    NativeBanner.nativeAdContainer.setVisibility(View.GONE);
                }
            }
        });
    }
}
