/*
 * Passes an activity result to one of two hosts, chosen by the kind given at construction. Kind 0
 * increments a DemoBaseActivity view model counter. Any other kind sets a DemoFragment form flag.
 * Both act only on RESULT_OK (-1).
 */
package app.demo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.usstock.kyc.ui.demo.DemoBaseActivity;
import id.co.alrozo.usstock.kyc.ui.demo.DemoFragment;

import kyc.main.KycViewModel;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    // selects which target this callback serves
    public final int kind;
    /**
     * Cast in onActivityResult to the type that kind implies, so a mismatched pair throws
     * ClassCastException.
     */
    public final Object target;

    public ActivityResultHandler(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onActivityResult(ActivityResult object) {
        switch (this.kind) {
            default: {
                DemoFragment fragment = (DemoFragment) this.target;
                ActivityResult result = (ActivityResult) object;
                // A cancel (0) or any other non-OK code leaves the flag untouched.
                if (result.getResultCode() != -1) break;
                fragment.getViewModel().mutableFormFlag.setValue(Boolean.TRUE);
                break;
            }
            case 0: {
                DemoBaseActivity activity = (DemoBaseActivity) this.target;
                ActivityResult result = (ActivityResult) object;
                if (result.getResultCode() != -1) break;
                activity.getViewModel().increment();
            }
        }
    }
}
