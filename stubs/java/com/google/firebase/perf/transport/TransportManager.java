// Stand-in for Firebase Performance's uploader (not served here): sends nothing.
package com.google.firebase.perf.transport;

public class TransportManager {
    private static final TransportManager INSTANCE = new TransportManager();

    public static TransportManager getInstance() {
        return INSTANCE;
    }
}
