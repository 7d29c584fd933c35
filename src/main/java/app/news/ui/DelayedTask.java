package app.news.ui;

import android.content.Context;
import android.widget.Toast;

import id.co.alrozo.ui.main.SplashScreenActivity;

/** A UI task posted for later on {@code target}; {@code taskId} selects the task. */
public final class DelayedTask implements Runnable {
    public final int taskId;
    public final Object target;

    public DelayedTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must be the type that its case casts to. A mismatch throws ClassCastException.
        switch (taskId) {
            case 1:
                {
                    // The push test screen: the server did not take the notification.
                    Context context = (Context) target;
                    Toast.makeText(context, "failed send notification", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                {
                    // The splash screen waited too long for the version check: route on without it.
                    SplashScreenActivity activity = (SplashScreenActivity) target;
                    activity.routeToNextScreen(activity);
                    return;
                }
            default:
                return;
        }
    }
}
