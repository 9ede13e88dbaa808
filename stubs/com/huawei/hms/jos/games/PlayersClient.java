// Stand-in: HUAWEI game service (sign-in): the player of the device's HUAWEI ID while it is signed in.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.client.Status;

public class PlayersClient {
    // 7018: not signed in
    public Task<Player> getGamePlayer() {
        if (!AccountAuthManager.signedIn) {
            return Task.forException(new ApiException(new Status(7018, null)));
        }
        return Task.forResult(new Player(AccountAuthManager.DISPLAY_NAME));
    }
}
