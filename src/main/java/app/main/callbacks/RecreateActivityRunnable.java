/*
 * Runnable that checks the held MainActivity is non-null and then calls recreate on it, which
 * destroys and rebuilds that activity's screen each time it runs.
 */
package app.main.callbacks;

import android.app.Activity;

import id.co.alrozo.feature.main.pro.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RecreateActivityRunnable implements Runnable {
    public final MainActivity activity;

    public RecreateActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        int flag = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.recreate();
    }
}
