/*
 * Click handler that opens the history main screen from a portfolio fragment. It takes the
 * fragment's host context, serializes a no-argument HistoryMainStockContract to JSON, and passes
 * both with the fully qualified history activity name to NavigationHelper.navigateWithModel.
 */
package app.portfolio3;

import android.content.Context;
import android.view.View;

import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment;

import app.main2.BaseFragment;
import app.navigation.HistoryMainStockContract;
import app.navigation.NavigationContract;
import app.navigation2.NavigationHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PortfolioHistoryClickListener implements View.OnClickListener {
    public final PortfolioFragment fragment;

    public PortfolioHistoryClickListener(PortfolioFragment portfolioFragment) {
        this.fragment = portfolioFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        int defaultIndex = PortfolioFragment.defaultIndex;
        // Throws NullPointerException if the stored fragment is null, before any navigation is
        // attempted.
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        Context hostContext = baseFragment.getHostContext();
        NavigationContract model = new HistoryMainStockContract();
        NavigationHelper.navigateWithModel(hostContext, "id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity", model.toJSON(), null);
    }
}
