// Stand-in for the device-risk SDK's network settings. No environment is configured: empty.
package com.galbenia.vangogh.util.network;

import android.content.Context;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 a(Context context) {
        return INSTANCE;
    }

    /** The environment name; empty here. */
    public String b() {
        return "";
    }
}
