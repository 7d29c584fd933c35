/*
 * Wraps a click callback so that taps within a second of the last accepted one are dropped. The
 * last accepted time lives in a shared LongRef, so listeners sharing one ref throttle together.
 * Both kinds behave the same.
 */
package app.util;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class SafeClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int kind;
    public final Ref.LongRef lastTimeClicked;
    public final Function1 onSafeClick;

    public SafeClickListener(Ref.LongRef lastTimeClicked, Function1 onSafeClick, int kind) {
        this.kind = kind;
        this.lastTimeClicked = lastTimeClicked;
        this.onSafeClick = onSafeClick;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                // Ignores clicks that come within a second of the previous one.
                if (SystemClock.elapsedRealtime() - this.lastTimeClicked.element >= 1000) {
                    // The timestamp is updated before the callback runs. With the last accepted
                    // click at 5000 ms, a click at 5600 ms is dropped and one at 6000 ms passes.
                    this.lastTimeClicked.element = SystemClock.elapsedRealtime();
                    this.onSafeClick.invoke(view);
                }
                return;
            default:
                if (SystemClock.elapsedRealtime() - this.lastTimeClicked.element >= 1000) {
                    this.lastTimeClicked.element = SystemClock.elapsedRealtime();
                    this.onSafeClick.invoke(view);
                }
                return;
        }
    }
}
