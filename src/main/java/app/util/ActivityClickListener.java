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
                // The chat flag is cleared before the chat head is dismissed for this activity.
                OverlayState.INSTANCE.setChatActive(false);
                OverlayState.INSTANCE.dismiss(this.activity);
                return;
            case 1:
                {
                    Context applicationContext = this.activity.getApplicationContext();
                    this.activity.startActivity(new Intent(applicationContext, RealtimeActivity.class));
                    return;
                }
            default:
                {
                    // Removes the floating overlay and stops tracking activities; a later attach
                    // shows it again.
                    FloatingOverlay.Helper.detach(this.activity);
                    return;
                }
        }
    }
}
