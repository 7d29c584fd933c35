/*
 * Shows or hides the loading footer row of the quick-buy history list, with the kind code given at
 * construction choosing which. Kind 0 takes the target as the adapter and removes the footer. Any
 * other kind takes it as the fragment and inserts the footer on that fragment's adapter. Each path
 * checks hasLoadingFooter first, so a repeated run sends no second notification.
 */
package app.quickbuy.history2;

import id.co.alrozo.feature.quick_buy.ui.history.list.QuickBuyHistoryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreFooterTask implements Runnable {
    public final int kind;
    /**
     * Must be an adapter for kind 0 and a fragment for any other kind, or the cast in run throws
     * ClassCastException.
     */
    public final Object target;

    public LoadMoreFooterTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                QuickBuyHistoryAdapter adapter = (QuickBuyHistoryAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                if (adapter.hasLoadingFooter) {
                    adapter.hasLoadingFooter = false;
                    adapter.notifyItemRemoved(adapter.getItemCount() - 1);
                }
            }
            break;
            default: {
                QuickBuyHistoryFragment fragment = (QuickBuyHistoryFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                QuickBuyHistoryAdapter adapter = fragment.adapter;
                if (!adapter.hasLoadingFooter) {
                    adapter.hasLoadingFooter = true;
                    adapter.notifyItemInserted(adapter.getItemCount() - 1);
                }
            }
            break;
        }
    }
}
