/*
 * Handles clicks for two trade screens, chosen by action code. For action 0, it launches the buy
 * order, the sell order or both on the view model's scope with the IO dispatcher, depending on
 * isBuy and isSell, and then calls trackEvent. For any other code, it hands an
 * OpenMarketDetailAction for the SuccessFragment to runIfAttached instead of running it directly.
 */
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

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 needs a ConfirmationValleVexFragment and any other value a SuccessFragment.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Typed as BaseFragment so one field serves both screens; onClick downcasts it according to
     * the action code.
     */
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
                Intrinsics.checkNotNullParameter(confirmationFragment, "this$0");
                TradeViewModel viewModel = confirmationFragment.getViewModel();
                // These are two separate checks, not an else-if: if both flags were true, both
                // orders would launch, and if neither is true, no order starts but the event is
                // still tracked.
                if (viewModel.isBuy()) {
                    // launch returns at once, so the order work runs on an IO thread while this
                    // click handler carries on.
                    BuildersKt.launch(app.util.SharedHelpers.viewModelScopeOf(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BuyOrderAction(viewModel, null));
                }
                if (viewModel.isSell()) {
                    BuildersKt.launch(app.util.SharedHelpers.viewModelScopeOf(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SellOrderAction(viewModel, null));
                }
                // Tracked as soon as the launches return, not when the orders finish.
                confirmationFragment.trackEvent("ma_trade_init_Lite");
                return;
            }
            default: {
                SuccessFragment successFragment = (SuccessFragment) this.fragment;
                Intrinsics.checkNotNullParameter(successFragment, "this$0");
                ViewUtilsKt.runIfAttached(successFragment, new OpenMarketDetailAction(successFragment));
                return;
            }
        }
    }

}
