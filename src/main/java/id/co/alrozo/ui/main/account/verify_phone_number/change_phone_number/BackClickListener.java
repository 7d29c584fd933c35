package id.co.alrozo.ui.main.account.verify_phone_number.change_phone_number;

import g4.a_2;

/**
 * Click listener for the toolbar back arrow; a() forwards to onbackToolbar on the held activity.
 */
public final class BackClickListener extends a_2 {
    public final AccountChangePhone changePhoneActivity;

    public BackClickListener(AccountChangePhone changePhoneActivity) {
        this.changePhoneActivity = changePhoneActivity;
    }

    @Override
    public void a() {
        this.changePhoneActivity.onbackToolbar();
    }
}
