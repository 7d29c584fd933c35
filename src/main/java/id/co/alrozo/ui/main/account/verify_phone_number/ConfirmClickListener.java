package id.co.alrozo.ui.main.account.verify_phone_number;

import g4.a_2;

/**
 * Click listener for btnConfirm; a() forwards to confirmNumber on the held activity.
 */
public final class ConfirmClickListener extends a_2 {
    public final AccountVerifyPhone verifyPhoneActivity;

    public ConfirmClickListener(AccountVerifyPhone verifyPhoneActivity) {
        this.verifyPhoneActivity = verifyPhoneActivity;
    }

    @Override
    public void a() {
        this.verifyPhoneActivity.confirmNumber();
    }
}
