package id.co.alrozo.ui.main.account.verify_phone_number;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for btnConfirm; doClick forwards to confirmNumber on the held activity.
 */
public final class ConfirmClickListener extends DebouncingOnClickListener {
    public final AccountVerifyPhone verifyPhoneActivity;

    public ConfirmClickListener(AccountVerifyPhone verifyPhoneActivity) {
        this.verifyPhoneActivity = verifyPhoneActivity;
    }

    @Override
    public void doClick(View v) {
        this.verifyPhoneActivity.confirmNumber();
    }
}
