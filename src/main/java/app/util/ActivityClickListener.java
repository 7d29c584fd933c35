package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewManager;

import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeActivity;
import overlay.FloatingOverlay;

public final class ActivityClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int kind;
    public final Activity activity;

    public ActivityClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                // The banner flag is cleared before the update call for this activity.
                ActivityBanner.isEnabled = false;
                ActivityBanner.Actions.update(this.activity);
                return;
            case 1:
                {
                    // FloatingOverlay.context must be set here, otherwise this throws.
                    Context context = FloatingOverlay.context;
                    Context applicationContext = context.getApplicationContext();
                    this.activity.startActivity(new Intent(applicationContext, RealtimeActivity.class));
                    return;
                }
            default:
                {
                    // Removes the floating overlay and stops tracking activities.
                    if (FloatingOverlay.context != null) {
                        View overlayView = FloatingOverlay.overlayView;
                        if (overlayView != null) {
                            ViewManager windowManager = FloatingOverlay.mWindowManager;
                            windowManager.removeView(overlayView);
                            // Clearing the reference stops a second click from removing the view
                            // again.
                            FloatingOverlay.overlayView = null;
                        }
                        Application application = this.activity.getApplication();
                        Application.ActivityLifecycleCallbacks callbacks = FloatingOverlay.mActivityLifeCycleCallbacks;
                        // The lifecycle callbacks are unregistered from this activity's
                        // application.
                        application.unregisterActivityLifecycleCallbacks(callbacks);
                        FloatingOverlay.isShowing = false;
                        // With the context cleared, further clicks of this kind do nothing, and
                        // kind 1 fails until the overlay is set up again.
                        FloatingOverlay.context = null;
                    }
                    return;
                }
        }
    }
}
