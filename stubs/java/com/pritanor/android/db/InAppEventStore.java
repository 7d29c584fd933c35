// Stand-in for the push SDK's store of tracked in-app events (vendor SDK not served by Maven Central). The stand-in
// SDK records no events, so no name is found.
package com.pritanor.android.db;

import android.content.Context;

import com.pritanor.android.inappmodel.InAppEvent;

import java.lang.ref.WeakReference;

public final class InAppEventStore {
    private static InAppEventStore instance;

    private InAppEventStore() {
    }

    public static synchronized InAppEventStore getInstance(WeakReference<Context> context) {
        if (instance == null) instance = new InAppEventStore();
        return instance;
    }

    /** The last event tracked under the name, or null. */
    public InAppEvent getEventByName(String name) {
        return null;
    }
}
