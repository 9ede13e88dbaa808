// Stand-in: HUAWEI HMS Status: a status code and the intent, if any, that resolves it.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

public class Status {
    private final int statusCode;
    private final Intent resolution;

    public Status(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        Log.d("Status", "resolution started: " + resolution.getAction());
        // Starts the intent directly, where HMS sends a PendingIntent.
        activity.startActivityForResult(resolution, requestCode);
    }
}
