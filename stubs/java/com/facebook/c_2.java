// Stand-in for the facebook SDK's settings object under its shrunk name (facebook-core 12.1.0, served, has no
// class of this name): it hands on to the served com.facebook.FacebookSdk.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;

public final class c_2 {
    /** The one instance. */
    public static final c_2 a = new c_2();
    /** Whether codeless event setup is enabled (set by the app's tasks). */
    public static boolean n;
    /** Whether the monitor is enabled (set by the app's tasks). */
    public static boolean o;
    /** The Facebook domain requests go to. */
    public static String s = FacebookSdk.getFacebookDomain();

    private c_2() {
    }

    public static Context a() {
        return FacebookSdk.getApplicationContext();
    }

    public static String b() {
        return FacebookSdk.getApplicationId();
    }

    public static Executor c() {
        return FacebookSdk.getExecutor();
    }

    public static boolean i() {
        return FacebookSdk.isInitialized();
    }

    /** Whether logging of the behaviour is on; only the served LoggingBehavior values are known. */
    public static boolean j(Object behavior) {
        return behavior instanceof LoggingBehavior && FacebookSdk.isLoggingBehaviorEnabled((LoggingBehavior) behavior);
    }
}
