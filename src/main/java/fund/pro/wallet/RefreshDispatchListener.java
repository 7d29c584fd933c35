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
                walletProFragment.setAutoRefreshEnabled(true);
                WalletProViewModel walletProViewModel = walletProFragment.getViewModel();
                FundUseCase.INSTANCE.getFinalFundData(walletProFragment.getHostContext());
                return;
            }
            default: {
                CoinAssetDetailProFragment coinAssetDetailProFragment = (CoinAssetDetailProFragment) this.target;
                coinAssetDetailProFragment.getViewModel();
                Context hostContext = coinAssetDetailProFragment.getHostContext();
                String assetCode = coinAssetDetailProFragment.getCoinName();
                // A null assetCode is sent as an empty string, here and in the list load below.
                FundUseCase.loadFunds(hostContext, assetCode == null ? "" : assetCode, true);
                // The page's own reload clears the list and its paging, shows the loading state and
                // asks for the first page again (loadAssetList from offset 0).
                coinAssetDetailProFragment.resetAndLoad(true);
                return;
            }
        }
    }

    public RefreshDispatchListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }
}
