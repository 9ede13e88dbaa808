// Stand-in: HUAWEI ads kit: the placeholder ad has no choices icon to place.
package com.huawei.hms.ads.nativead;

public class NativeAdConfiguration {
    public static class Builder {
        public Builder setRequestCustomDislikeThisAd(boolean requestCustomDislikeThisAd) {
            return this;
        }

        public Builder setChoicesPosition(int choicesPosition) {
            return this;
        }

        /**
         * Both options are ignored here, whereas the ads kit applies them.
         */
        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
