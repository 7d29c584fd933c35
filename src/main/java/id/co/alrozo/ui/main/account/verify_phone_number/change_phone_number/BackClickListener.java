package id.co.alrozo.ui.main.account.verify_phone_number.change_phone_number;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the toolbar back arrow; doClick forwards to onbackToolbar on the held activity.
 */
public final class BackClickListener extends DebouncingOnClickListener {
    public final AccountChangePhone changePhoneActivity;

    public BackClickListener(AccountChangePhone changePhoneActivity) {
        this.changePhoneActivity = changePhoneActivity;
    }

    @Override
    public void doClick(View v) {
        this.changePhoneActivity.onbackToolbar();
    }
}
