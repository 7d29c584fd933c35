package confirmphone;

import android.app.Activity;

import app.network.ActionCallback;

/** The button of the "phone confirmed" dialog: the screen closes with RESULT_OK. */
public final class SuccessDialogListener implements ActionCallback {

    public final Activity activity;

    public SuccessDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
