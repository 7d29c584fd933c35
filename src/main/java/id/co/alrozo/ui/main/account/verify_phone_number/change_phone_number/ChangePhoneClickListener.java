package id.co.alrozo.ui.main.account.verify_phone_number.change_phone_number;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for btnChangePhone; doClick forwards to changePhoneNumber on the held activity.
 */
public final class ChangePhoneClickListener extends DebouncingOnClickListener {
    public final AccountChangePhone changePhoneActivity;

    public ChangePhoneClickListener(AccountChangePhone changePhoneActivity) {
        this.changePhoneActivity = changePhoneActivity;
    }

    @Override
    public void doClick(View v) {
        this.changePhoneActivity.changePhoneNumber();
    }
}
