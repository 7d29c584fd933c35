// Stand-in for the push/engagement SDK's main entry point (not served by Maven Central). It keeps
// the user identity and sends nothing anywhere.
package com.pritanor.android;

import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class Smartech {
    private static Smartech instance;

    private String userIdentity = "";
    private boolean initialized;

    private Smartech() {
    }

    public static synchronized Smartech getInstance(WeakReference<Context> context) {
        if (instance == null) instance = new Smartech();
        return instance;
    }

    public void initializeSdk(Application application) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setUserIdentity(String identity) {
        userIdentity = identity == null ? "" : identity;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void logoutAndClearUserIdentity(boolean clearIdentity) {
        if (clearIdentity) userIdentity = "";
    }

    /** Events go nowhere: there is no engagement service here. */
    public void trackEvent(String eventName, HashMap<String, Object> attributes) {
    }

    public void updateUserProfile(HashMap<String, Object> attributes) {
    }

    /** The install/update event goes nowhere, like every other event here. */
    public void trackAppInstallUpdateBySmartech() {
    }

    public String getDeviceUniqueId() {
        return "";
    }

    public String getAppID() {
        return "";
    }

    /** Deferred start-up work of the SDK; nothing to do here. */
    public static void i(Smartech smartech) {
    }
}
