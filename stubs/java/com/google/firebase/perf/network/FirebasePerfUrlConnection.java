// Stand-in for Firebase Performance's URLConnection wrapper (not served here): hands back the
// connection as it is, measuring nothing.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(URLConnection connection) {
        return connection;
    }
}
