package app.vallevex;

import android.view.View;

import app.trade.BuyOrderAction;
import app.trade.SellOrderAction;
import app.trade.TradeViewModel;
import app.trade.success.OpenMarketDetailAction;
import app.main2.BaseFragment;
import app.util.ViewUtilsKt;
import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment;
import id.co.alrozo.feature.trade.lite.ui.success.SuccessFragment;

import captcha.s0_2;

import va0.o_2;

/**
 * Action 0 needs a ConfirmationValleVexFragment and any other value a SuccessFragment.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int action;

    public ActionClickListener(BaseFragment baseFragment, int action) {
        this.action = action;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ConfirmationValleVexFragment confirmationFragment = (ConfirmationValleVexFragment) this.fragment;
                String tag = ConfirmationValleVexFragment.Companion.getTAG();
                o_2.g(confirmationFragment, "this$0");
                TradeViewModel viewModel = confirmationFragment.getViewModel();
                // Buy and sell are separate checks, not else-if, so each true flag launches its
                // own order. When neither holds, no order starts but the event is still tracked.
                if (viewModel.isBuy()) {
                    a0.a_2.J(app.util.SharedHelpers.viewModelScopeOf(viewModel), s0_2.b, new BuyOrderAction(viewModel, null), 2);
                }
                if (viewModel.isSell()) {
                    a0.a_2.J(app.util.SharedHelpers.viewModelScopeOf(viewModel), s0_2.b, new SellOrderAction(viewModel, null), 2);
                }
                // The event is tracked as soon as the tap happens, before any launched order
                // finishes.
                confirmationFragment.trackEvent("ma_trade_init_Lite");
                return;
            }
            default: {
                SuccessFragment successFragment = (SuccessFragment) this.fragment;
                o_2.g(successFragment, "this$0");
                // Navigation to market detail goes through runIfAttached rather than being called
                // directly.
                ViewUtilsKt.runIfAttached(successFragment, new OpenMarketDetailAction(successFragment));
                return;
            }
        }
    }

}
