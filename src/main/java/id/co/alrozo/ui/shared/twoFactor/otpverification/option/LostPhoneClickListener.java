/*
 * Forwards a click to the stored option activity's onLostPhoneNumberClick; the view binding
 * attaches it to the lost-phone-number button, which only the VERIFY flow shows.
 */
package id.co.alrozo.ui.shared.twoFactor.otpverification.option;

import binding.ButterKnifeClickListener;

public final class LostPhoneClickListener extends ButterKnifeClickListener {
    public final OTPVerificationOptionActivity target;

    public LostPhoneClickListener(OTPVerificationOptionActivity target) {
        this.target = target;
    }

    @Override
    public final void doClick() {
        target.onLostPhoneNumberClick();
    }
}
