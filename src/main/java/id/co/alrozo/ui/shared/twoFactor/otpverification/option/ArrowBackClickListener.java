/*
 * Forwards a click to the stored option activity's onArrowBackClick, which runs that activity's
 * flow-dependent back handling; the view binding attaches it to the back arrow.
 */
package id.co.alrozo.ui.shared.twoFactor.otpverification.option;

import binding.ButterKnifeClickListener;

public final class ArrowBackClickListener extends ButterKnifeClickListener {
    public final OTPVerificationOptionActivity target;

    public ArrowBackClickListener(OTPVerificationOptionActivity target) {
        this.target = target;
    }

    @Override
    public final void doClick() {
        target.onArrowBackClick();
    }
}
