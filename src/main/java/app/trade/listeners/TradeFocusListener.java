/*
 * Focus listener shared by two trade form components, with the kind code choosing both the branch
 * and the cast of the target. Kind 0 treats the target as TradeComponent and switches the price
 * input background: a dark-blue stroke drawable on focus gain and a rounded drawable on loss. Any
 * other kind treats it as TradeNewComponent. On focus gain it removes the total, price and
 * stop-limit text watchers, and on loss it adds them back, so those watchers are detached while
 * the view has focus.
 */
package app.trade.listeners;

import android.view.View;

import app.main2.BaseFragment;

import id.co.alrozo.R;
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeComponent;
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent;

import androidx.viewbinding.ViewBinding;
import databinding.FragmentTradeLeftViewFormbuysellBinding;
import ui.binding3.TradeNewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TradeFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * Declared as BaseFragment and cast per kind in onFocusChange. A target of the wrong type for
     * its kind throws ClassCastException on the first focus change.
     */
    public final BaseFragment target;

    public TradeFocusListener(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                TradeComponent tradeComponent = (TradeComponent) target;
                int i = TradeComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(tradeComponent, "this$0");
                if (hasFocus) {
                    ViewBinding viewBinding = tradeComponent.getBinding();
                    // getBinding must be non-null whenever focus changes; a null binding makes
                    // Intrinsics.checkNotNull throw.
                    Intrinsics.checkNotNull(viewBinding);
                    ((FragmentTradeLeftViewFormbuysellBinding) viewBinding).priceInput.setBackgroundResource(R.drawable.border_stroke_dark_blue);
                } else {
                    ViewBinding viewBinding = tradeComponent.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    ((FragmentTradeLeftViewFormbuysellBinding) viewBinding).priceInput.setBackgroundResource(R.drawable.bg_rounded_not_transparent);
                }
            }
            break;
            default: {
                TradeNewComponent tradeNewComponent = (TradeNewComponent) target;
                int i2 = TradeNewComponent.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(tradeNewComponent, "this$0");
                // Gain removes and loss re-adds the watcher objects returned by the component's
                // getters. Their attachment therefore relies on gain and loss alternating for this
                // view, and on the getters returning the same instances each time.
                if (hasFocus) {
                    ViewBinding viewBinding = tradeNewComponent.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    ((TradeNewBinding) viewBinding).totalInput.removeTextChangedListener(tradeNewComponent.getTotalWatcher());

                    ViewBinding viewBinding2 = tradeNewComponent.getBinding();
                    Intrinsics.checkNotNull(viewBinding2);
                    ((TradeNewBinding) viewBinding2).priceInput.removeTextChangedListener(tradeNewComponent.getPriceWatcher());

                    ViewBinding viewBinding3 = tradeNewComponent.getBinding();
                    Intrinsics.checkNotNull(viewBinding3);
                    ((TradeNewBinding) viewBinding3).stopLimitInput.removeTextChangedListener(tradeNewComponent.getStopLimitWatcher());
                } else {
                    ViewBinding viewBinding = tradeNewComponent.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    ((TradeNewBinding) viewBinding).totalInput.addTextChangedListener(tradeNewComponent.getTotalWatcher());

                    ViewBinding viewBinding2 = tradeNewComponent.getBinding();
                    Intrinsics.checkNotNull(viewBinding2);
                    ((TradeNewBinding) viewBinding2).priceInput.addTextChangedListener(tradeNewComponent.getPriceWatcher());

                    ViewBinding viewBinding3 = tradeNewComponent.getBinding();
                    Intrinsics.checkNotNull(viewBinding3);
                    ((TradeNewBinding) viewBinding3).stopLimitInput.addTextChangedListener(tradeNewComponent.getStopLimitWatcher());
                }
            }
            break;
        }
    }
}
