/*
 * Handles clicks on trade screen controls, with the action code fixed at construction deciding
 * what a click does. Action 0 hides the error text and shows the info text only in quote mode. If
 * the device is online and the amount is valid, it then prepares the confirmation in the view
 * model and adds the confirmation fragment over the fcvValleVex container on the back stack.
 * Action 1 sets a 25 percent amount, and any other code sets 100 percent.
 */
package app.trade2;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog3.AppHelper;

import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment;
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment;
import id.co.alrozo.trade_lite.R;

import app.ui.binding8.FragmentTradeMainBinding;

import text.utils.ViewVisibilityUtilsKt;

public final class TradeActionClickListener implements View.OnClickListener {
   public final int action;
   public final TradeMainFragment fragment;

   public TradeActionClickListener(TradeMainFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            TextView tvError = ((FragmentTradeMainBinding) fragment.getBinding()).tvError;
            ViewVisibilityUtilsKt.setVisible(tvError, false);
            TextView tvInfo = ((FragmentTradeMainBinding) fragment.getBinding()).tvInfo;
            ViewVisibilityUtilsKt.setVisible(tvInfo, fragment.getViewModel().isQuoteMode());
            if (AppHelper.isOnline(fragment.requireContext(), true) && fragment.getViewModel().isAmountValid()) {
               fragment.getViewModel().prepareConfirmation();
               FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
               Fragment confirmation = new ConfirmationValleVexFragment();
               String tag = ConfirmationValleVexFragment.Companion.getTAG();
               // The tag check keeps a quick second tap from stacking another confirmation screen
               // while one is already present.
               if (supportFragmentManager.findFragmentByTag(tag) == null) {
                  // adds the confirmation screen on top and keeps it on the back stack
                  androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                  transaction.add(R.id.fcvValleVex, confirmation, tag);
                  transaction.addToBackStack(tag);
                  transaction.commit();
                  // commit only schedules the transaction; running it now makes the tag findable
                  // before another click can reach the check above.
                  supportFragmentManager.executePendingTransactions();
               }
            }
            return;
         }
         case 1: {
            fragment.getViewModel().setPercentage(25);
            return;
         }
         default: {
            fragment.getViewModel().setPercentage(100);
            return;
         }
      }
   }
}
