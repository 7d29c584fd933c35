package app.portfolio3;

import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment;

import app.util.ViewUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PortfolioStartRunnable implements Runnable {
    public final PortfolioFragment fragment;

    public PortfolioStartRunnable(PortfolioFragment portfolioFragment) {
        this.fragment = portfolioFragment;
    }

    @Override
    public final void run() {
        PortfolioFragment portfolioFragment = this.fragment;
        int defaultIndex = PortfolioFragment.defaultIndex;
        // Throws NullPointerException for a null fragment. The touch release (ReleaseTouchIntercept) then goes
        // through runIfAttached instead of running directly.
        Intrinsics.checkNotNullParameter(portfolioFragment, "this$0");
        ViewUtilsKt.runIfAttached(portfolioFragment, new ReleaseTouchIntercept(portfolioFragment));
    }
}
