/*
 * Click listener for the TradeComponent form, with kind choosing between two actions. Kind 0 calls
 * adjustPriceOrAmount(0, 0). Any other kind applies the 25% preset by passing 0.25 and the
 * tv25Percent label to setPercentageAmount, as the other preset listeners do with their own
 * fractions.
 */
package app.trade.listeners;

import android.view.View;
import android.widget.TextView;

import id.co.alrozo.feature.trade.pro.ui.top.left.TradeComponent;

import androidx.viewbinding.ViewBinding;
import databinding.FragmentTradeLeftViewFormbuysellBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TradeQuarterListener implements View.OnClickListener {
    public final int kind;
    public final TradeComponent trade;

    public TradeQuarterListener(TradeComponent trade, int kind) {
        this.kind = kind;
        this.trade = trade;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                TradeComponent tradeComponent = trade;
                int i = TradeComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(tradeComponent, "this$0");
                tradeComponent.adjustPriceOrAmount(0, 0);
            }
            break;
            // Any kind other than 0 lands here, so an unexpected value still acts as the 25%
            // preset.
            default: {
                TradeComponent tradeComponent2 = trade;
                int i2 = TradeComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(tradeComponent2, "this$0");
                ViewBinding viewBinding = tradeComponent2.getBinding();
                // A null binding makes checkNotNull throw before the preset is applied.
                Intrinsics.checkNotNull(viewBinding);
                TextView tv25Percent = ((FragmentTradeLeftViewFormbuysellBinding) viewBinding).tv25Percent;
                Intrinsics.checkNotNullExpressionValue(tv25Percent, "binding.tv25Percent");
                tradeComponent2.setPercentageAmount(0.25, tv25Percent);
            }
            break;
        }
    }
}
