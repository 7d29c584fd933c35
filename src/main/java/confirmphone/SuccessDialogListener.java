package confirmphone;

import android.app.Activity;
import android.content.Intent;

import app.dialog3.AppHelper;
import app.navigation.MainEntryContract;
import app.navigation2.NavigationHelper;
import app.network.ActionCallback;
import app.prefs.AppSettings;

import id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number.AccountConfirmPhone;

/**
 * The button of the "phone confirmed" dialog: the session keeps the phone confirmed (so that the next PIN goes on to the
 * home), and the app goes on to the home, lite or pro as the PIN screen opens it once the phone is confirmed.
 */
public final class SuccessDialogListener implements ActionCallback {

    public final AccountConfirmPhone activity;

    public SuccessDialogListener(AccountConfirmPhone activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        AppHelper.saveConfirmPhoneState(1, activity);
        NavigationHelper.startActivityWithFlags(activity, new MainEntryContract(1).getDestinationClass(AppSettings.getViewMode(activity) != 0),
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, null);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
