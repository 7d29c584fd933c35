// Stand-in for the device-risk SDK's credential holder. It holds no credentials: both are empty.
package com.galbenia.vangogh.util;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 c() {
        return INSTANCE;
    }

    /** The access key; empty here. */
    public String a() {
        return "";
    }

    /** The secret key; empty here. */
    public String b() {
        return "";
    }
}
