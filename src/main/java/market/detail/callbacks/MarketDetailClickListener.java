package market.detail.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.util.SortDialogHelper;
import dialogs.BaseWebViewSheet;

import id.co.alrozo.R;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment;
import id.co.alrozo.feature.market.detail.pro.ui.orderbook.MarketDetailOrderBookFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener type serves three screens. kind picks the action, and target must be the matching
 * type, or the cast in onClick throws ClassCastException.
 */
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
        // kind 0 expects MarketDetailActivity and 1 expects MarketDetailFragment. Every other
        // value falls to the order book action.
        switch (kind) {
            case 0:
                MarketDetailActivity activity = (MarketDetailActivity) target;
                int i = MarketDetailActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the back dispatcher rather than finish() lets registered back
                // callbacks still run.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                MarketDetailFragment fragment = (MarketDetailFragment) target;
                int i2 = MarketDetailFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ModelErrorEvent modelErrorEvent = (ModelErrorEvent) fragment.adapterLazy.getValue();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                String str = fragment.attentionNote;
                String string = fragment.getString(R.string.warning_webview_title_webview);
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                Intrinsics.checkNotNullExpressionValue(string, "getString(coreR.string.w\u2026ng_webview_title_webview)");
                // The mask 2 makes show$default use the declared default for the argument passed
                // as null.
                BaseWebViewSheet.show$default(modelErrorEvent, childFragmentManager, null, string, str, Boolean.TRUE, 2);
                return;
            default:
                MarketDetailOrderBookFragment marketDetailOrderBookFragment = (MarketDetailOrderBookFragment) target;
                int i3 = MarketDetailOrderBookFragment.DEFAULT_VALUE4;
                Intrinsics.checkNotNullParameter(marketDetailOrderBookFragment, "this$0");
                SortDialogHelper.showSortSheetFromFragment(marketDetailOrderBookFragment, marketDetailOrderBookFragment.getViewModel().lastPrice, marketDetailOrderBookFragment.getViewModel().exchangeName);
                return;
        }
    }
}
