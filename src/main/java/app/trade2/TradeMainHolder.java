/*
 * Wraps the trade screen fragment as a KeypadAdapter host; the class adds no behaviour of its own.
 */
package app.trade2;

import app.vallevex.keypad.KeypadAdapter;

import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment;

public final class TradeMainHolder implements KeypadAdapter.KeypadHost {
   public final TradeMainFragment fragment;

   public TradeMainHolder(TradeMainFragment fragment) {
      this.fragment = fragment;
   }
}
