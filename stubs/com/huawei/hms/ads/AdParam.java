// Stand-in: HUAWEI ads kit.
package com.huawei.hms.ads;

import java.util.List;

public class AdParam {
    public static class Builder {
        /**
         * Ignores the list, which the ads kit's builder keeps for the request.
         */
        public Builder setDetailedCreativeTypeList(List<Integer> detailedCreativeTypeList) {
            return this;
        }

        public AdParam build() {
            return new AdParam();
        }
    }
}
