package app.trade2;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.trade.TradeViewModel;
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment;

/**
 * Action 0 switches the amount being typed between rupiah ("idr") and coin ("coin"); any other
 * value sets 50 percent. The sibling listeners set the other percentages.
 */
public final class TradeSwitchClickListener implements View.OnClickListener {
   public final int action;
   public final TradeMainFragment fragment;

   public TradeSwitchClickListener(TradeMainFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      TradeViewModel viewModel = fragment.getViewModel();
      if (action == 0) {
         MutableLiveData<String> tradeType = viewModel.getTradeTypeLive();
         // An unset type counts as coin, so the first tap switches to rupiah.
         tradeType.setValue(viewModel.isIdrTradeType() ? "coin" : "idr");
      } else {
         viewModel.setPercentage(50);
      }
   }
}
