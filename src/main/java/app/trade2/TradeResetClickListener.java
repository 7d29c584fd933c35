/*
 * Handles the reset control and the 50 percent shortcut on the trade screen, selected by the
 * action code. Action 0 clears the error text, disables continue and deselects all four percentage
 * chips. It then sets the current mode's amount to "0", switches the active unit to that mode's
 * unit and recomputes the amount through the view model. Finally it refreshes the input and output
 * currency labels and the keypad's comma key for the mode. Any other code sets a 50 percent
 * amount.
 */
package app.trade2;

import android.view.View;
import android.widget.TextView;

import app.trade.TradeViewModel;
import app.vallevex.keypad.KeypadAdapter;
import app.ui.binding8.FragmentTradeMainBinding;

import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment;

import kotlin.text.StringsKt;

import text.utils.ViewVisibilityUtilsKt;

import java.util.Locale;

public final class TradeResetClickListener implements View.OnClickListener {
   public final int action;
   public final TradeMainFragment fragment;

   public TradeResetClickListener(TradeMainFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            TextView tvError = ((FragmentTradeMainBinding) fragment.getBinding()).tvError;
            ViewVisibilityUtilsKt.setVisible(tvError, false);
            ((FragmentTradeMainBinding) fragment.getBinding()).btnContinue.setEnabled(false);
            ((FragmentTradeMainBinding) fragment.getBinding()).tvPercent25.setSelected(false);
            ((FragmentTradeMainBinding) fragment.getBinding()).tvPercent50.setSelected(false);
            ((FragmentTradeMainBinding) fragment.getBinding()).tvPercent75.setSelected(false);
            ((FragmentTradeMainBinding) fragment.getBinding()).tvPercent100.setSelected(false);
            TradeViewModel viewModel = fragment.getViewModel();
            if (viewModel.isQuoteMode()) {
               viewModel.quoteAmount.setValue("0");
               viewModel.activeUnit.setValue(viewModel.quoteUnit);
               String step = viewModel.getMinimumStep();
               // number of decimal places allowed, taken from the step value
               if (step.length() >= 3 && Double.compare(Double.parseDouble(step) % 1, 0) != 0) {
                  int dotIndex = StringsKt.indexOf(step, ".", 0, false);
                  String fraction = step.substring(dotIndex);
                  // The substring starts at the dot itself, hence the minus one.
                  viewModel.decimalPlaces.setValue(fraction.length() - 1);
               } else {
                  viewModel.decimalPlaces.setValue(0);
               }
               Object amount = viewModel.quoteAmount.getValue();
               // The value read back here is the "0" just set, so the amount is recalculated from
               // zero.
               viewModel.updateAmount((String) amount, null, false);
            } else {
               viewModel.baseAmount.setValue("0");
               viewModel.activeUnit.setValue(viewModel.baseUnit);
               Object amount = viewModel.baseAmount.getValue();
               viewModel.updateAmount((String) amount, null, false);
            }
            if (fragment.getViewModel().isQuoteMode()) {
               fragment.setPurchaseInfo();
               FragmentTradeMainBinding binding = (FragmentTradeMainBinding) fragment.getBinding();
               TextView tvInputCurrency = binding.tvInputCurrency;
               String quoteCurrency = fragment.getViewModel().getQuoteCurrency();
               Locale locale = Locale.ROOT;
               // Locale.ROOT keeps the uppercased currency code independent of the device
               // language, for example the Turkish dotted and dotless i.
               String quoteUpper = quoteCurrency.toUpperCase(locale);
               tvInputCurrency.setText(quoteUpper);
               TextView tvOutputCurrency = binding.tvOutputCurrency;
               String baseUpper = fragment.getViewModel().getBaseCurrency().toUpperCase(locale);
               tvOutputCurrency.setText(baseUpper);
               KeypadAdapter keypadAdapter = fragment.getKeyboardAdapter();
               // Quote mode hides the comma key; notifyItemChanged(9) redraws only keypad position
               // 9, the cell this code pairs with the comma flag.
               keypadAdapter.commaVisible = false;
               keypadAdapter.notifyItemChanged(9);
            } else {
               FragmentTradeMainBinding binding = (FragmentTradeMainBinding) fragment.getBinding();
               TextView tvInfo = binding.tvInfo;
               // Base mode hides the info text, matching the continue handler, which shows it only
               // in quote mode.
               ViewVisibilityUtilsKt.setVisible(tvInfo, false);
               TextView tvInputCurrency = binding.tvInputCurrency;
               String baseCurrency = fragment.getViewModel().getBaseCurrency();
               Locale locale = Locale.ROOT;
               String baseUpper = baseCurrency.toUpperCase(locale);
               tvInputCurrency.setText(baseUpper);
               TextView tvOutputCurrency = binding.tvOutputCurrency;
               String quoteUpper = fragment.getViewModel().getQuoteCurrency().toUpperCase(locale);
               tvOutputCurrency.setText(quoteUpper);
               KeypadAdapter keypadAdapter = fragment.getKeyboardAdapter();
               // Base mode shows the comma key again and redraws the same keypad position 9.
               keypadAdapter.commaVisible = true;
               keypadAdapter.notifyItemChanged(9);
            }
            return;
         }
         default: {
            fragment.getViewModel().setPercentage(50);
            return;
         }
      }
   }
}
