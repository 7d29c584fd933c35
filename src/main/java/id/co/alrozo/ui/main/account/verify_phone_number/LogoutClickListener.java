package id.co.alrozo.ui.main.account.verify_phone_number;

import g4.a_2;

/**
 * Click listener for the back arrow; a() runs logout, not navigation.
 */
public final class LogoutClickListener extends a_2 {
    public final AccountVerifyPhone verifyPhoneActivity;

    public LogoutClickListener(AccountVerifyPhone verifyPhoneActivity) {
        this.verifyPhoneActivity = verifyPhoneActivity;
    }

    @Override
    public void a() {
        this.verifyPhoneActivity.logout();
    }
}
