// Stand-in for the push SDK's listener of the push opt-in prompt's buttons (vendor SDK not served by Maven Central).
package com.pritanor.android.optin;

import android.content.Context;

public interface OptInActionListener {
    void allowPushPermission(Context context);

    void denyPushPermission(Context context);

    void askPushPermission(Context context);

    void openNotificationSettings(Context context);

    void onMessageShown();
}
