/*
 * Reacts to the all-orders checkbox on the market order screen. The checked state decides which
 * open orders the view model loads, how the checkbox is tinted, and whether the cancel button
 * shows.
 */
package app.trade.marketorder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import id.co.alrozo.R;
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment;

import app.trade.databinding.OrderBookBinding;
import app.util.ViewUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MarketOrderCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MarketOrderFragment fragment;

    public MarketOrderCheckedChangeListener(MarketOrderFragment marketOrderFragment) {
        this.fragment = marketOrderFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int color;
        MarketOrderFragment marketOrderFragment = this.fragment;
        int defaultValue = MarketOrderFragment.DEFAULT_VALUE8;
        Intrinsics.checkNotNullParameter(marketOrderFragment, "this$0");
        // When checked, this calls loadOpenOrders(null) and takes the tint from
        // design_system_strong_blue. When unchecked, it passes the selected order id and takes the
        // tint from appThemeTextColor.
        if (z) {
            marketOrderFragment.getOrderViewModel().loadOpenOrders(null);
            Context context = marketOrderFragment.getContext();
            // A null context, as for a fragment that is not attached, skips only the tint; the
            // order load and the cancel button update still run.
            if (context != null) {
                color = ViewUtilsKt.resolveThemeAttr(R.attr.design_system_strong_blue, context).data;
                OrderBookBinding orderBookBinding = marketOrderFragment.orderBookBinding;
                if (orderBookBinding != null) {
                    orderBookBinding.allOrdersCheckBox.setButtonTintList(ColorStateList.valueOf(color));
                } else {
                    // If the binding was never set, this throws
                    // UninitializedPropertyAccessException and setCancelButtonVisible is not
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("orderBookBinding");
                    throw null;
                }
            }
        } else {
            marketOrderFragment.getOrderViewModel().loadOpenOrders(marketOrderFragment.getOrderViewModel().getSelectedOrderId());
            Context context2 = marketOrderFragment.getContext();
            if (context2 != null) {
                color = ViewUtilsKt.resolveThemeAttr(R.attr.appThemeTextColor, context2).data;
                OrderBookBinding orderBookBinding2 = marketOrderFragment.orderBookBinding;
                if (orderBookBinding2 != null) {
                    orderBookBinding2.allOrdersCheckBox.setButtonTintList(ColorStateList.valueOf(color));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("orderBookBinding");
                    throw null;
                }
            }
        }
        // The cancel button is shown exactly while the box is checked.
        marketOrderFragment.setCancelButtonVisible(z);
    }
}
