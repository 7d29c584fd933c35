/*
 * Click listener that forwards a tap on the resend SMS button to requestSmsPin, which sends a new
 * PIN request and restarts the countdown.
 */
package id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number;

import binding.ButterKnifeClickListener;

public final class RequestSmsClickListener extends ButterKnifeClickListener {
    public final AccountConfirmPhone target;

    public RequestSmsClickListener(AccountConfirmPhone target) {
        this.target = target;
    }

    @Override
    public void doClick() {
        target.requestSmsPin();
    }
}
