/*
 * Click listener that forwards a tap on the KYC back arrow to onBackClick, which steps the pager
 * back or leaves the screen.
 */
package id.co.alrozo.ui.main.account.verifykyc;

import binding.ButterKnifeClickListener;

public final class BackClickListener extends ButterKnifeClickListener {
    public final VerifyKycActivity target;

    public BackClickListener(VerifyKycActivity target) {
        this.target = target;
    }

    @Override
    public void doClick() {
        target.onBackClick();
    }
}
