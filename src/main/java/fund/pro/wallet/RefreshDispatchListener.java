package fund.pro.wallet;

import android.content.Context;

import milanor.handlers.CoinAssetDetailViewModel;
import app.main2.BaseFragment;
import app.fund.FundUseCase;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment;
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment;

/**
 * Dispatches a swipe-refresh to the Pro wallet or the coin asset detail Pro screen.
 */
public final class RefreshDispatchListener implements CustomSwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final BaseFragment target;

    @Override
    public final void onRefresh() {
        // kind picks the cast. 0 expects a WalletProFragment, and any other value treats target as
        // a CoinAssetDetailProFragment. A mismatched pairing throws ClassCastException.
        switch (this.kind) {
            case 0: {
                WalletProFragment walletProFragment = (WalletProFragment) this.target;
                // Re-enables auto refresh on every pull before the refresh request.
                walletProFragment.autoRefreshEnabled = true;
                WalletProViewModel walletProViewModel = (WalletProViewModel) walletProFragment.viewModelLazy.getValue();
                FundUseCase.refreshAll(walletProFragment.getHostContext());
                return;
            }
            default: {
                CoinAssetDetailProFragment coinAssetDetailProFragment = (CoinAssetDetailProFragment) this.target;
                coinAssetDetailProFragment.getViewModel();
                Context hostContext = coinAssetDetailProFragment.getHostContext();
                String assetCode = coinAssetDetailProFragment.assetCode;
                // A null assetCode is sent as an empty string, here and in the list load below.
                FundUseCase.loadFunds(hostContext, assetCode == null ? "" : assetCode, true);
                // Paging state is cleared before loadAssetList. The request then always asks for
                // page 0 and refills the emptied list from the start.
                coinAssetDetailProFragment.items.clear();
                coinAssetDetailProFragment.loadingMore = false;
                coinAssetDetailProFragment.loaded = false;
                coinAssetDetailProFragment.setState("loading");
                coinAssetDetailProFragment.page = 0;
                coinAssetDetailProFragment.pageOffset = 0;
                CoinAssetDetailViewModel viewModel = coinAssetDetailProFragment.getViewModel();
                String code = coinAssetDetailProFragment.assetCode;
                // Limit and page are passed as strings, and page is always 0 at this point.
                viewModel.loadAssetList(code != null ? code : "", String.valueOf(coinAssetDetailProFragment.limit), String.valueOf(coinAssetDetailProFragment.page));
                return;
            }
        }
    }

    public RefreshDispatchListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }
}
