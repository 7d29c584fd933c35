/*
 * Stops ancestor views from intercepting touches on the attached view from any event until the
 * finger lifts, so the gesture stays with this view.
 */
package network.touch;

import android.view.MotionEvent;
import android.view.View;

import id.co.alrozo.inhouse.network_monitor.rest.RestDetailActivity;

public final class InterceptTouchListener implements View.OnTouchListener {


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int response = RestDetailActivity.flags;
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking with 255 keeps only the action code; 1 is ACTION_UP, at which point parents may
        // intercept again.
        if ((motionEvent.getAction() & 255) == 1) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the view's own handling of the event in place.
        return false;
    }
}
