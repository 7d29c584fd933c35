package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.api3.ApiClient;
import app.dialog3.AppHelper;

import id.co.alrozo.R;
import id.co.alrozo.ui.main.account.profile.additionalprofile.AdditionalProfileActivity;

/**
 * The additional-profile screen's save button: with the full name, birth place and birth date all
 * filled, saves them (profile/save-additional-profile) and reports to the screen; otherwise one
 * toast asks for the missing fields and nothing is sent.
 */
public final class SaveProfileClickListener implements View.OnClickListener {
    public final AdditionalProfileActivity activity;

    public SaveProfileClickListener(AdditionalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String name = activity.etFullName.getText().toString().trim();
        String birthPlace = activity.etBirthPlace.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(birthPlace)
                || TextUtils.isEmpty(activity.etBirthDate.getText())) {
            Toast.makeText(activity, activity.getString(R.string.form_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        // The field shows the picked date spelled out; the server gets it as yyyy-MM-dd.
        String birthDate = AppHelper.formatDate("yyyy-MM-dd", activity.birthDateCalendar.getTime());
        activity.showLoading();
        ApiClient apiClient = activity.presenter.apiClient;
        apiClient.executor.execute(
                new SaveProfileRequest(apiClient, name, birthPlace, birthDate),
                new SaveProfileCallback(activity));
    }
}
