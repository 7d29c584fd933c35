/*
 * Gives focus to the touched view and returns true, so the touch is consumed and the view's
 * onTouchEvent does not run.
 */
package app.kyc.form2;

import android.view.MotionEvent;
import android.view.View;

public final class RelationTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        view.requestFocus();
        return true;
    }
}
