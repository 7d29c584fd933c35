/*
 * Listens for scroll changes in the view tree. On each one, it stores in the view model's
 * loadingState whether the binding's trackedView is still visible on screen.
 */
package app.market2;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.buttons.FragmentMarketDetailBinding;

import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivityViewModel;
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarketScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final FragmentMarketDetailBinding binding;
    public final MarketDetailFragment fragment;

    public MarketScrollListener(FragmentMarketDetailBinding fragmentMarketDetailBinding, MarketDetailFragment marketDetailFragment) {
        this.binding = fragmentMarketDetailBinding;
        this.fragment = marketDetailFragment;
    }

    @Override
    public final void onScrollChanged() {
        FragmentMarketDetailBinding fragmentMarketDetailBinding = this.binding;
        MarketDetailFragment marketDetailFragment = this.fragment;
        int emptyInt = MarketDetailFragment.EMPTY_INT;
        // The binding and fragment are the ones captured when the listener was made, so a rebuilt
        // view needs a new listener.
        Intrinsics.checkNotNullParameter(fragmentMarketDetailBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(marketDetailFragment, "this$0");
        // Reports whether the tracked view is still visible inside the scroll area.
        Rect rect = new Rect();
        fragmentMarketDetailBinding.scrollView.getHitRect(rect);
        MarketDetailActivityViewModel viewModel = marketDetailFragment.getViewModel();
        // getLocalVisibleRect writes into rect and returns true while any part of trackedView is
        // visible, and false once it is fully scrolled or clipped out.
        boolean localVisibleRect = fragmentMarketDetailBinding.trackedView.getLocalVisibleRect(rect);
        viewModel.loadingState.setValue(Boolean.valueOf(localVisibleRect));
    }
}
