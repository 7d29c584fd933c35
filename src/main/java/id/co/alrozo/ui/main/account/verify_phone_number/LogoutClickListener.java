package id.co.alrozo.ui.main.account.verify_phone_number;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the back arrow; doClick runs logout, not navigation.
 */
public final class LogoutClickListener extends DebouncingOnClickListener {
    public final AccountVerifyPhone verifyPhoneActivity;

    public LogoutClickListener(AccountVerifyPhone verifyPhoneActivity) {
        this.verifyPhoneActivity = verifyPhoneActivity;
    }

    @Override
    public void doClick(View v) {
        this.verifyPhoneActivity.logout();
    }
}
