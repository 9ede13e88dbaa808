// Stand-in: HUAWEI ads kit: a placeholder ad for a slot id, its media a solid colour.
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.huawei.hms.ads.AdListener;

public class NativeAd {
    private final String adId;
    final AdListener adListener;

    NativeAd(String adId, AdListener adListener) {
        this.adId = adId;
        this.adListener = adListener;
    }

    public String getTitle() {
        return "Ad " + adId;
    }

    public String getAdSource() {
        return "Ads kit";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Drawable getMediaContent() {
        return new ColorDrawable(0xFFFF9800);
    }

    public void destroy() {
        // the placeholder holds nothing to release
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
