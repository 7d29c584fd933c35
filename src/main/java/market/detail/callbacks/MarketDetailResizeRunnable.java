/*
 * Works out a height for the market detail fragment and passes it to MarketDetailLayoutAction. The
 * height is 60% of the host's screen height in pixels. The action is handed to
 * ViewUtilsKt.runIfAttached instead of being run here directly.
 */
package market.detail.callbacks;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.util.ViewUtilsKt;

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarketDetailResizeRunnable implements Runnable {
    public final MarketDetailFragment fragment;

    public MarketDetailResizeRunnable(MarketDetailFragment marketDetailFragment) {
        this.fragment = marketDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MarketDetailFragment marketDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(marketDetailFragment, "this$0");
        Resources resources = marketDetailFragment.getHostContext().getResources();
        DisplayMetrics displayMetrics;
        int i;
        // 60% of the screen height, or 0 when the metrics are unavailable.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null) {
            // The cast truncates toward zero; for example, a height of 2401 px gives 1440.6, which
            // becomes 1440.
            i = (int) (displayMetrics.heightPixels * 0.6);
        } else {
            i = 0;
        }
        // The height is captured when the runnable runs, so a later rotation needs another run.
        ViewUtilsKt.runIfAttached(marketDetailFragment, new MarketDetailLayoutAction(marketDetailFragment, i));
    }
}
