/*
 * Handles the back control and one percentage shortcut on the trade screen, selected by the action
 * code. Action 0 first runs the activity's back handling. It then searches a copy of the cached
 * market list for the market whose id equals the selected coin's name. If one is found it opens
 * that market's detail screen. Whenever the list is non-empty it finishes the activity, whether or
 * not a match was found. With a missing or empty list only the back press happens. Any other code
 * sets a 75 percent amount.
 */
package app.trade2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import contract.MarketDetailNavigationContract;

import kotlin.collections.CollectionsKt;

import app.market4.MarketCache;

import app.navigation2.NavigationHelper;

import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment;

import kotlin.jvm.internal.Intrinsics;

import market.MarketDataResponse;
import market.MarketResponse2;

import trade2.SelectedCoin;

import java.util.Iterator;
import java.util.List;

public final class TradeBackClickListener implements View.OnClickListener {
   public final int action;
   public final TradeMainFragment fragment;

   public TradeBackClickListener(TradeMainFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            fragment.requireActivity().onBackPressed();
            MarketDataResponse markets = MarketCache.INSTANCE.getMarketData().getValue();
            Object found = null;
            List<MarketResponse2> list;
            List marketList;
            if (markets != null && (list = markets.getMarketList()) != null) {
               // toList copies the cached list, so the loop iterates over a snapshot rather than
               // the live list.
               marketList = CollectionsKt.toList(list);
            } else {
               marketList = null;
            }
            if (marketList != null && !marketList.isEmpty()) {
               // look up the market of the coin being traded: the market id ("btc_idr") against
               // the selected coin's name, as the success screen's OpenMarketDetailAction does
               Iterator iterator = marketList.iterator();
               while (iterator.hasNext()) {
                  Object next = iterator.next();
                  String id = ((MarketResponse2) next).getId();
                  // A null selected coin compares as a null name, so it matches only a market
                  // whose id is also null.
                  SelectedCoin selectedCoin = fragment.getViewModel().getSelectedCoin().getValue();
                  if (Intrinsics.areEqual(id, selectedCoin != null ? selectedCoin.getName() : null)) {
                     found = next;
                     break;
                  }
               }
               // found stays null when no id matches; navigation is then skipped, but the activity
               // is still finished below.
               MarketResponse2 market = (MarketResponse2) found;
               if (market != null) {
                  // id, symbol, the default "from" (null), desc, and the coin name as assetName
                  MarketDetailNavigationContract detailContract = new MarketDetailNavigationContract(market.getId(),
                        market.getSymbol(), null, market.getDesc(), market.getName());
                  Context context = fragment.requireContext();
                  // 537001984 = FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_REORDER_TO_FRONT
                  NavigationHelper.navigate(context, detailContract.getDestinationClass(false), detailContract.toJSON(), 537001984);
               }
               // getActivity is used instead of requireActivity, so a fragment without an activity
               // is skipped rather than throwing.
               Activity activity = fragment.getActivity();
               if (activity != null) {
                  activity.finish();
               }
               return;
            }
            // Missing or empty market list: only the back press above takes effect.
            return;
         }
         default: {
            fragment.getViewModel().setPercentage(75);
            return;
         }
      }
   }
}
