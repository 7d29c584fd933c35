package id.co.alrozo.ui.main.account.verify_phone_number.change_phone_number;

import g4.a_2;

/**
 * Click listener for btnChangePhone; a() forwards to changePhoneNumber on the held activity.
 */
public final class ChangePhoneClickListener extends a_2 {
    public final AccountChangePhone changePhoneActivity;

    public ChangePhoneClickListener(AccountChangePhone changePhoneActivity) {
        this.changePhoneActivity = changePhoneActivity;
    }

    @Override
    public void a() {
        this.changePhoneActivity.changePhoneNumber();
    }
}
