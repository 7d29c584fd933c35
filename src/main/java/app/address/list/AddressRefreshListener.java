/*
 * Reloads the address list on swipe-to-refresh. It asks the activity's view model to load
 * addresses for the activity's coin name, network id and withdraw method, passing an empty string
 * when the method is null. It then turns off the refresh indicator.
 */
package app.address.list;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity;
import viewbinding.FragmentListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AddressRefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {
   public final CoinListAddressActivity activity;
   public final FragmentListBinding binding;

   @Override
   public final void onRefresh() {
      CoinListAddressActivity owner = this.activity;
      FragmentListBinding listBinding = this.binding;
      int defaultFlag = CoinListAddressActivity.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(listBinding, "$this_apply");
      owner.getViewModel().loadAddresses(owner.getCoinName(), owner.getNetworkId(), owner.getWithdrawMethod() != null?owner.getWithdrawMethod():"");
      // The indicator is cleared as soon as the load call returns, not from a later callback.
      listBinding.refreshLayout.setRefreshing(false);
   }

   public AddressRefreshListener(CoinListAddressActivity activity, FragmentListBinding binding) {
      this.activity = activity;
      this.binding = binding;
   }
}
