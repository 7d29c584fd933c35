// Stand-in for the push SDK's listener that is handed its notifications to render.
package com.pritanor.android.smartechpush.notification;

public interface SMTNotificationListener {
    void getSmartechNotifications(String metaData, int actionId);
}
