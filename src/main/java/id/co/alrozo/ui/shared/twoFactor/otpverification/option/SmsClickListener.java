/*
 * Forwards a click to the stored option activity's onSMSClick, which starts an SMS code request;
 * the view binding attaches it to the SMS option row.
 */
package id.co.alrozo.ui.shared.twoFactor.otpverification.option;

import binding.ButterKnifeClickListener;

public final class SmsClickListener extends ButterKnifeClickListener {
    public final OTPVerificationOptionActivity target;

    public SmsClickListener(OTPVerificationOptionActivity target) {
        this.target = target;
    }

    @Override
    public final void doClick() {
        target.onSMSClick();
    }
}
