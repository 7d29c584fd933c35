package app.dialog3;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touch gestures on the dialog's web view: the parent is asked not to intercept them, so
 * the page scrolls instead of the dialog. The event itself is left to the web view.
 */
public final class WebViewTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
