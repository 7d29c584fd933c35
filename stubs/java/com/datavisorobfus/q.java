// Stand-in for the device-risk SDK's device-id store. It has no device id: the answer is empty.
package com.datavisorobfus;

import android.content.Context;

public final class q {
    private static final q INSTANCE = new q();

    private q() {
    }

    public static q a(Context context) {
        return INSTANCE;
    }

    /** The stored device id under the given key; always empty here. */
    public String a(String key) {
        return "";
    }
}
