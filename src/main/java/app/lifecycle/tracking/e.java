package app.lifecycle.tracking;

import com.facebook.appevents.internal.AppEventUtility;

/** The app-event utility under its short name: whether the app runs on an emulator. */
public final class e {
    private e() {
    }

    public static boolean b() {
        return AppEventUtility.isEmulator();
    }
}
