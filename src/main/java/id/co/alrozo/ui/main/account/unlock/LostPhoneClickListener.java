/*
 * Handles the lost-phone button by starting the change phone number screen, passing CHANGE_DATA
 * set to LOST_CREDENTIAL.
 */
package id.co.alrozo.ui.main.account.unlock;

import android.view.View;

import app.navigation2.NavigationHelper;

import java.util.HashMap;
import java.util.Map;

public final class LostPhoneClickListener implements View.OnClickListener {

    public final UnlockAccountActivity activity;

    public LostPhoneClickListener(UnlockAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("CHANGE_DATA", "LOST_CREDENTIAL");
        // The target class is named as a string, so renaming that screen is not caught at compile
        // time.
        NavigationHelper.startActivity(activity, "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity", params);
    }
}
