// Stand-in for the push SDK's notification module. It recognises no message as its own and shows
// no notification.
package com.pritanor.android.smartechpush;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.pritanor.android.smartechpush.notification.SMTNotificationListener;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * One lazily made instance keeps the listener and push token; b stores a successful task's String
 * result as the token.
 */
public final class SmartPush {
    private static SmartPush instance;

    private SMTNotificationListener notificationListener;
    private String pushToken = "";

    private SmartPush() {
    }

    public static synchronized SmartPush getInstance(WeakReference<Context> context) {
        if (instance == null) instance = new SmartPush();
        return instance;
    }

    public void setSMTNotificationListener(SMTNotificationListener listener) {
        notificationListener = listener;
    }

    /**
     * Always false here, so no payload is handled as this SDK's notification.
     */
    public boolean isNotificationFromSmartech(JSONObject payload) {
        return false;
    }

    public void renderNotification(String metaData, int actionId) {
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setDevicePushToken(String token) {
        pushToken = token;
    }

    /** Keeps the push token of a successful token task. */
    public static void b(SmartPush smartPush, Context context, Task task) {
        if (task != null && task.isSuccessful() && task.getResult() instanceof String) {
            smartPush.pushToken = (String) task.getResult();
        }
    }
}
