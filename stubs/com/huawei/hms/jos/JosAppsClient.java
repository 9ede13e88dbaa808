// Stand-in: HUAWEI game service (sign-in): init succeeds, unless a test sets failNextInit to a status code.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class JosAppsClient {
    public static int failNextInit;

    public Task<Void> init(AppParams params) {
        int code = failNextInit;
        failNextInit = 0;
        return code == 0 ? Task.<Void>forResult(null) : Task.<Void>forException(new ApiException(new Status(code, null)));
    }
}
