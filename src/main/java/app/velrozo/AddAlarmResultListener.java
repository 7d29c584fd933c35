/*
 * Handles the result returned from the add price alarm screen. Only a result code equal to
 * Constants.PRICE_ALARM_ADD_NEW_DATA triggers the success toast and clears the loading state. Any
 * other code, including a cancel, is ignored.
 */
package app.velrozo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import config.Constants;

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity;
import id.co.alrozo.price_alarm.R;

import toast.ToastHelper;

public final class AddAlarmResultListener implements ActivityResultCallback<ActivityResult> {
    public final BradaRoListActivity activity;

    public AddAlarmResultListener(BradaRoListActivity bradaRoListActivity) {
        this.activity = bradaRoListActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        BradaRoListActivity activity = this.activity;
        ActivityResult result = obj;
        int resultCode = result.getResultCode();
        Integer successCode = Constants.PRICE_ALARM_ADD_NEW_DATA;
        // A null constant matches no result code; otherwise the boxed value is unboxed with
        // intValue and compared to the returned code.
        if (successCode != null && resultCode == successCode.intValue()) {
            String string = activity.getResources().getString(R.string.add_price_alarm_succeed);
            ToastHelper.showToast(activity, string, 101, false, 0, 24);
            // The loading state is cleared only on success, after the toast is requested.
            activity.setLoadingState(false);
        }
    }
}
