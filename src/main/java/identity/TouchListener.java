/*
 * Touch handler that moves focus to the touched view and consumes the event. The kind only selects
 * which fragment constant is read, and every branch does the same thing.
 */
package identity;

import android.view.MotionEvent;
import android.view.View;

import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment;
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                int mode = IdentityFragment.defaultMode;
                // Gaining focus triggers the view's OnFocusChangeListener, if one is set.
                view.requestFocus();
                // Returning true means the view's own onTouchEvent is not called for this event.
                return true;
            case 1:
                int index = ImmigrationDocumentFragment.DEFAULT_INDEX;
                view.requestFocus();
                return true;
            default:
                int zero = AddressFragment.ZERO;
                view.requestFocus();
                return true;
        }
    }
}
