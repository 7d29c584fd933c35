// Stand-in for Firebase Performance's remote settings (not served here): there is no remote
// config to fetch, so a fetch result changes nothing.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    /** A fetch finished: nothing is stored. */
    public static void a(RemoteConfigManager manager, Boolean activated) {
    }

    /** A fetch failed: nothing to retry. */
    public static void b(RemoteConfigManager manager, Exception error) {
    }
}
