package org.cocos2dx.javascript;

// the ads kit's public test slot ids
public class TestAdIds {
    /**
     * Unlike AdIds, the interstitial slot here is an array.
     */
    public static AdIds.AdId[] interstitialAdId = {new AdIds.AdId("testb4znbuh3n2")};
    public static AdIds.AdId[] nativeAdIds = {new AdIds.AdId("testy63txaom86")};
}
