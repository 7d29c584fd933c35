/*
 * Moves focus to the touched view and consumes the touch by returning true, so the view's own
 * onTouchEvent does not run; both type branches do the same thing.
 */
package app.kyc.form2;

import android.view.MotionEvent;
import android.view.View;

public final class FocusTouchListener implements View.OnTouchListener {
    public final int type;

    public FocusTouchListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                view.requestFocus();
                return true;
            default:
                view.requestFocus();
                return true;
        }
    }
}
