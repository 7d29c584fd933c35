/*
 * Runnable that, when run, wraps the fragment and the stored flag in a PostFabVisibilityAction and
 * hands it, with the fragment, to ViewUtilsKt.runIfAttached.
 */
package trade.listeners;

import app.util.ViewUtilsKt;
import id.co.alrozo.feature.trade.pro.ui.TradeFragment;

public final class TradeRefreshRunnable implements Runnable {
    public final TradeFragment fragment;
    /**
     * Captured at construction and forwarded unchanged on each run.
     */
    public final boolean forceRefresh;

    public TradeRefreshRunnable(TradeFragment tradeFragment, boolean z) {
        this.fragment = tradeFragment;
        this.forceRefresh = z;
    }

    @Override
    public final void run() {
        TradeFragment fragment = this.fragment;
        boolean z = this.forceRefresh;
        ViewUtilsKt.runIfAttached(fragment, new PostFabVisibilityAction(fragment, z));
    }
}
