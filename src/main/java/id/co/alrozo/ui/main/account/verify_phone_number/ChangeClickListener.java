package id.co.alrozo.ui.main.account.verify_phone_number;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for btnChange; doClick forwards to changeNumber on the held activity.
 */
public final class ChangeClickListener extends DebouncingOnClickListener {
    public final AccountVerifyPhone verifyPhoneActivity;

    public ChangeClickListener(AccountVerifyPhone verifyPhoneActivity) {
        this.verifyPhoneActivity = verifyPhoneActivity;
    }

    @Override
    public void doClick(View v) {
        this.verifyPhoneActivity.changeNumber();
    }
}
