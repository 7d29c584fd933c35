/*
 * On every scroll of the trade fragment's content, asks the open order fragment for a visibility
 * flag and passes it to a delayed floating-button action on the trade fragment. Both steps go
 * through ViewUtilsKt.runIfAttached. Any exception is reported rather than thrown.
 */
package trade.listeners;

import android.content.Context;

import androidx.core.widget.NestedScrollView;

import app.background.ErrorReporter;
import app.openorder.VisibleRectCalculator;
import app.util.ViewUtilsKt;
import id.co.alrozo.feature.trade.pro.ui.TradeFragment;
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment;
import kotlin.jvm.internal.Ref;

public final class TradeScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final TradeFragment fragment;

    public TradeScrollListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        TradeFragment fragment = this.fragment;
        int i = TradeFragment.REQUEST_NONE;
        try {
            OpenOrderFragment openOrderFragment = fragment.getOpenOrderFragment().getValue();
            // Holds the flag written by the calculation on the open order fragment
            Ref.BooleanRef result = new Ref.BooleanRef();
            // The calculator is given the ref and may write the flag into it; the flag is read
            // only after this call returns.
            ViewUtilsKt.runIfAttached(openOrderFragment, new VisibleRectCalculator(result, openOrderFragment));
            // A BooleanRef starts out false, so if the calculator does not write it, the delayed
            // action receives false.
            boolean visible = result.element;
            ViewUtilsKt.runIfAttached(fragment, new PostDelayedFabAction(fragment, visible));
        } catch (Exception e) {
            Context context = fragment.getHostContext();
            String message = e.getMessage();
            // A null exception message is reported as "error".
            String details = message == null ? "error" : message;
            ErrorReporter.report(context, "TradeFragment/nsContent", details, "server's data issue");
        }
    }
}
