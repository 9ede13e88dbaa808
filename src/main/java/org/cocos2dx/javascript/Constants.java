package org.cocos2dx.javascript;

/**
 * The game passes an index into productId to AppActivity.pay.
 */
public class Constants {
    // this build's channel: HUAWEI
    public static String sChannel = "hw";
    // placeholders: this app's own product ids are not in this repository
    public static String[] productId = {"product_0", "product_1", "product_2"};
    // use the ads kit's public test slots
    public static boolean bTestID = true;
    // seconds between two interstitials
    public static int cd = 30;
}
