/*
 * Touch handler with three behaviours chosen by kind. Kind 0 pins a single-pointer gesture's x
 * coordinate to where it went down. Kind 1 stops the binding's swipeRefresh view from intercepting
 * the touch. Any other kind marks the realtime activity as touched. Each path returns false so the
 * view still gets the event, except multi-pointer events in kind 0.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeActivity;
import marketbinding.MarketListBinding;

import kotlin.jvm.internal.Ref;

public final class TouchListener implements View.OnTouchListener {
    // Selects which action this listener performs.
    public final int kind;
    public final Object target;

    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Stays true only for multi-pointer events in kind 0; those are consumed, so the view
        // never receives them.
        boolean handled = true;
        switch (kind) {
            case 0:
                {
                    Ref.FloatRef mDownX = (Ref.FloatRef) target;
                    // Single-pointer gestures keep the x position where they started.
                    if (motionEvent.getPointerCount() <= 1) {
                        int action = motionEvent.getAction();
                        if (action != MotionEvent.ACTION_DOWN) {
                            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
                                // Rewriting x to the down position leaves the view only vertical
                                // movement: a down at x=120 followed by a move to x=180 is
                                // delivered at x=120.
                                motionEvent.setLocation(mDownX.element, motionEvent.getY());
                            }
                        } else {
                            mDownX.element = motionEvent.getX();
                        }
                        handled = false;
                    }
                    return handled;
                }
            case 1:
                {
                    MarketListBinding binding = (MarketListBinding) target;
                    binding.swipeRefresh.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            default:
                {
                    RealtimeActivity activity = (RealtimeActivity) target;
                    activity.isTouched = true;
                    return false;
                }
        }
    }
}
