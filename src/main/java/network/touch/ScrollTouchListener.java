/*
 * Stops parent views from intercepting touches on the attached view from any event until
 * ACTION_UP. The mode chosen at construction picks a switch branch, and both branches run the same
 * steps.
 */
package network.touch;

import android.view.MotionEvent;
import android.view.View;

import id.co.alrozo.inhouse.network_monitor.rest.RestDetailActivity;

public final class ScrollTouchListener implements View.OnTouchListener {

    /**
     * 0 selects the first branch; any other value selects the default branch.
     */
    public final int mode;

    public ScrollTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                {
                    int response = RestDetailActivity.flags;
                    // The request is set on every event, not just the first, so it is renewed
                    // throughout the gesture.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((motionEvent.getAction() & 255) == 1) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false lets the view's own touch handling still run.
                    return false;
                }
            default:
                {
                    int response2 = RestDetailActivity.flags;
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((motionEvent.getAction() & 255) == 1) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
        }
    }
}
