/*
 * Forwards a click to the stored option activity's onMenuClicked, which shows the popup menu; the
 * view binding attaches it to the menu icon.
 */
package id.co.alrozo.ui.shared.twoFactor.otpverification.option;

import binding.ButterKnifeClickListener;

public final class MenuClickListener extends ButterKnifeClickListener {
    public final OTPVerificationOptionActivity target;

    public MenuClickListener(OTPVerificationOptionActivity target) {
        this.target = target;
    }

    @Override
    public final void doClick() {
        target.onMenuClicked();
    }
}
