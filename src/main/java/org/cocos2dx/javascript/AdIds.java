package org.cocos2dx.javascript;

// placeholders: this app's own ad slot ids are not in this repository
public class AdIds {
    /**
     * Holds one slot id as a bare String, while TestAdIds holds an array.
     */
    public static String interstitialAdId = "interstitial_slot";
    public static AdId[] nativeAdIds = {new AdId("native_slot")};

    /**
     * Wraps one slot id.
     */
    public static class AdId {
        public final String adId;

        public AdId(String adId) {
            this.adId = adId;
        }
    }
}
