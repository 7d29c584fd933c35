/*
 * Forwards a click to the stored option activity's onMissedCallClick, which requests a missed-call
 * code; the view binding attaches it to the missed-call option row.
 */
package id.co.alrozo.ui.shared.twoFactor.otpverification.option;

import binding.ButterKnifeClickListener;

public final class MissedCallClickListener extends ButterKnifeClickListener {
    public final OTPVerificationOptionActivity target;

    public MissedCallClickListener(OTPVerificationOptionActivity target) {
        this.target = target;
    }

    @Override
    public final void doClick() {
        target.onMissedCallClick();
    }
}
