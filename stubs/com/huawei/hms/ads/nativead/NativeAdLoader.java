// Stand-in: HUAWEI ads kit: loads on the main looper; the Builder configures the one loader it builds.
// While a test sets loadErrorCode, every load fails with it.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    public static int loadErrorCode;
    private final String adId;
    private NativeAd.NativeAdLoadedListener nativeAdLoadedListener;
    private AdListener adListener = new AdListener();
    private boolean loading;

    private NativeAdLoader(String adId) {
        this.adId = adId;
    }

    /**
     * Ignores adParam; only this class's loadErrorCode, which is separate from the interstitial
     * stub's, decides between a failure and an ad.
     */
    public void loadAd(AdParam adParam) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (loadErrorCode != 0) {
                    adListener.onAdFailed(loadErrorCode);
                } else {
                    nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adId, adListener));
                }
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {
        private final NativeAdLoader loader;

        public Builder(Context context, String adId) {
            loader = new NativeAdLoader(adId);
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loader.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        /**
         * Ignores the configuration, which the ads kit applies to the ads it loads.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return loader;
        }
    }
}
