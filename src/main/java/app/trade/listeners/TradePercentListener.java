/*
 * Click listener for the TradeComponent buy/sell form, with kind choosing among four actions.
 * Kinds 0 and 3 are the 100% and 75% presets: each passes a fraction and its label view to
 * setPercentageAmount. Kinds 1 and 2 call adjustPriceOrAmount, kind 1 with 0 and the
 * down-direction value, kind 2 with the amount-field value and 0. The 25% and 50% presets live in
 * TradeQuarterListener and TradeSubmitListener.
 */
package app.trade.listeners;

import android.view.View;
import android.widget.TextView;

import id.co.alrozo.feature.trade.pro.ui.top.left.TradeComponent;

import androidx.viewbinding.ViewBinding;
import databinding.FragmentTradeLeftViewFormbuysellBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TradePercentListener implements View.OnClickListener {
    public final int kind;
    public final TradeComponent trade;

    public TradePercentListener(TradeComponent trade, int kind) {
        this.kind = kind;
        this.trade = trade;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TradeComponent tradeComponent = trade;
                int i = TradeComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(tradeComponent, "this$0");
                ViewBinding viewBinding = tradeComponent.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                // The label view must be non-null; checkNotNullExpressionValue throws if the
                // binding's tv100Percent is null.
                TextView tv100Percent = ((FragmentTradeLeftViewFormbuysellBinding) viewBinding).tv100Percent;
                Intrinsics.checkNotNullExpressionValue(tv100Percent, "binding.tv100Percent");
                // Fraction and label go together: 1.0 with tv100Percent here, and 0.75 with
                // tv75Percent in the default branch.
                tradeComponent.setPercentageAmount(1.0, tv100Percent);
            }
            break;
            case 1: {
                TradeComponent tradeComponent2 = trade;
                int i2 = TradeComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(tradeComponent2, "this$0");
                tradeComponent2.adjustPriceOrAmount(0, tradeComponent2.getSTEP_DIRECTION_DOWN());
            }
            break;
            case 2: {
                TradeComponent tradeComponent = trade;
                int i = TradeComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(tradeComponent, "this$0");
                tradeComponent.adjustPriceOrAmount(tradeComponent.getAMOUNT_FIELD(), 0);
            }
            break;
            // The default branch covers kind 3 and every other value outside 0 to 2, so any
            // unexpected kind acts as the 75% preset.
            default: {
                TradeComponent tradeComponent3 = trade;
                int i3 = TradeComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(tradeComponent3, "this$0");
                ViewBinding viewBinding2 = tradeComponent3.getBinding();
                Intrinsics.checkNotNull(viewBinding2);
                TextView tv75Percent = ((FragmentTradeLeftViewFormbuysellBinding) viewBinding2).tv75Percent;
                Intrinsics.checkNotNullExpressionValue(tv75Percent, "binding.tv75Percent");
                tradeComponent3.setPercentageAmount(0.75, tv75Percent);
            }
            break;
        }
    }
}
