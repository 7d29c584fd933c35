/*
 * Recreates the held main activity when run, so whoever schedules this runnable decides when the
 * screen is rebuilt.
 */
package app.main;

import id.co.alrozo.feature.main.lite.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityRecreater implements Runnable {
    public final MainActivity activity;

    public MainActivityRecreater(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Android tears this activity down and builds a new instance with the current
        // configuration.
        mainActivity.recreate();
    }
}
