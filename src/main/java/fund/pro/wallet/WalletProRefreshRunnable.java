/*
 * Each run passes a new WalletProRefreshAction, built for the held fragment, to
 * ViewUtilsKt.runIfAttached.
 */
package fund.pro.wallet;

import id.co.alrozo.feature.fund.pro.ui.WalletProFragment;
import app.util.ViewUtilsKt;

/**
 * Hands a WalletProRefreshAction for the fragment to ViewUtilsKt.runIfAttached.
 */
public final class WalletProRefreshRunnable implements Runnable {
    /**
     * The same fragment is both checked by runIfAttached and captured by the action.
     */
    public final WalletProFragment fragment;

    @Override
    public final void run() {
        WalletProFragment fragment = this.fragment;
        ViewUtilsKt.runIfAttached(fragment, new WalletProRefreshAction(fragment));
    }

    public WalletProRefreshRunnable(WalletProFragment walletProFragment) {
        this.fragment = walletProFragment;
    }
}
