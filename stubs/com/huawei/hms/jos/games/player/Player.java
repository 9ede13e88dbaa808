// Stand-in: HUAWEI game service (sign-in).
package com.huawei.hms.jos.games.player;

public class Player {
    private final String displayName;

    public Player(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Built from the name, not issued by HMS.
     */
    public String getAccessToken() {
        return "token-" + displayName;
    }

    public String getUnionId() {
        return "union-" + displayName;
    }

    public String getOpenId() {
        return "open-" + displayName;
    }
}
