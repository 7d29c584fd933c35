/*
 * Click listener that forwards a tap on the confirm-phone toolbar back arrow to
 * onBackToolbarPressed of the activity it was built with.
 */
package id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number;

import binding.ButterKnifeClickListener;

public final class BackToolbarClickListener extends ButterKnifeClickListener {
    public final AccountConfirmPhone target;

    public BackToolbarClickListener(AccountConfirmPhone target) {
        this.target = target;
    }

    @Override
    public void doClick() {
        target.onBackToolbarPressed();
    }
}
