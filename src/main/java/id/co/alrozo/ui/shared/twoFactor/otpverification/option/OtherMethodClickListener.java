/*
 * Forwards a click to the stored option activity's onShowOtherMethod, which hides the link and
 * reveals the SMS option; the view binding attaches it to the other-method link.
 */
package id.co.alrozo.ui.shared.twoFactor.otpverification.option;

import binding.ButterKnifeClickListener;

public final class OtherMethodClickListener extends ButterKnifeClickListener {
    public final OTPVerificationOptionActivity target;

    public OtherMethodClickListener(OTPVerificationOptionActivity target) {
        this.target = target;
    }

    @Override
    public final void doClick() {
        target.onShowOtherMethod();
    }
}
