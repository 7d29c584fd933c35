package id.co.alrozo.ui.main.account.verify_phone_number;

import g4.a_2;

/**
 * Click listener for btnChange; a() forwards to changeNumber on the held activity.
 */
public final class ChangeClickListener extends a_2 {
    public final AccountVerifyPhone verifyPhoneActivity;

    public ChangeClickListener(AccountVerifyPhone verifyPhoneActivity) {
        this.verifyPhoneActivity = verifyPhoneActivity;
    }

    @Override
    public void a() {
        this.verifyPhoneActivity.changeNumber();
    }
}
