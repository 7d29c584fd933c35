// Stand-in for the device-risk SDK's debug logger.
package com.galbenia.vangogh.util;

import android.util.Log;

public final class f_2 {
    private f_2() {
    }

    public static void a(String message) {
        Log.d("DeviceRisk", String.valueOf(message));
    }
}
