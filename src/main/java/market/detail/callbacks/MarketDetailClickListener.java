/*
 * Click handler shared by three market detail screens; kind picks the action. Kind 0 sends the
 * activity's back press through its dispatcher. Kind 1 shows the pair's attention note in a sheet.
 * Any other kind opens the order book's sort sheet.
 */
package market.detail.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.market4.MarketCache;
import app.util.SortDialogHelper;
import market.MarketResponse2;

import id.co.alrozo.R;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment;
import id.co.alrozo.feature.market.detail.pro.ui.orderbook.MarketDetailOrderBookFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarketDetailClickListener implements View.OnClickListener {
    // Selects which screen's click action this listener performs.
    public final int kind;
    public final Object target;

    public MarketDetailClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MarketDetailActivity activity = (MarketDetailActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the dispatcher lets any registered back callbacks run first.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                MarketDetailFragment fragment = (MarketDetailFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // The attention note is the pair's non-deliverable info, as the fragment reads it
                // to show the attention box (refreshAttentionState).
                MarketResponse2 pair = MarketCache.INSTANCE.findMarketByPairId(fragment.getViewModel().getBaseCurrency());
                // The note is "" when the pair is missing from MarketCache or has no note, so the
                // sheet always gets a string.
                String str = pair != null && pair.getNdsInfo() != null ? pair.getNdsInfo() : "";
                // The sheet title comes from the warning web view string resource.
                String string = fragment.getString(R.string.warning_webview_title_webview);
                // The note is shown as HTML in the market detail's web view sheet; no url.
                new MarketDetailBaseView(fragment.requireContext())
                        .show(childFragmentManager, "", string, str, Boolean.TRUE);
                return;
            default:
                MarketDetailOrderBookFragment marketDetailOrderBookFragment = (MarketDetailOrderBookFragment) target;
                Intrinsics.checkNotNullParameter(marketDetailOrderBookFragment, "this$0");
                // The sort sheet gets the view model's last price and exchange name. Kind 2 of
                // MarketDetailTradeClickListener does the same.
                SortDialogHelper.showSortSheetFromFragment(marketDetailOrderBookFragment, marketDetailOrderBookFragment.getViewModel().getLastPrice(), marketDetailOrderBookFragment.getViewModel().getExchangeName());
                return;
        }
    }
}
