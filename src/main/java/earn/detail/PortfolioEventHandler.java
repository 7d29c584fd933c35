/*
 * One handler serves two screens: as an activity result callback it updates the filter screen's
 * selected coin, and as a refresh listener it passes the detail screen's stake id to its use case.
 * host is cast on each call, so it must be a FilterPortofolioActivity when onActivityResult runs
 * and a DetailPortofolioActivity when onRefresh runs, or a ClassCastException is thrown.
 */
package earn.detail;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.earn.R;
import id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity;
import id.co.alrozo.feature.earn.ui.filter.FilterPortofolioActivity;

import app.main2.BaseActivity2;
import app.binding2.RadioFormBinding;

/**
 * Handles the coin picker result of the filter screen and pull-to-refresh of the detail screen.
 */
public final class PortfolioEventHandler implements CustomSwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {

    public final BaseActivity2 host;

    public PortfolioEventHandler(BaseActivity2 baseActivity2){
        host = baseActivity2;
    }

    @Override
    public final void onActivityResult(Object obj) {
        FilterPortofolioActivity activity = (FilterPortofolioActivity) host;
        ActivityResult result = (ActivityResult) obj;
        // Results other than RESULT_OK, such as a cancel, leave both the selection and the label
        // untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String coinName = null;
            String coinAsset = null;
            if (data != null) {
                coinName = data.getStringExtra("coin_name");
                coinAsset = data.getStringExtra("coin_asset");
            }
            // Both extras must be present to change the selection; if either is missing, the old
            // selection stays but the label below is still rewritten from it.
            if (coinName != null && coinAsset != null) {
                activity.setSelectedCoinAsset(coinAsset);
                activity.setCoinName(coinName);
            }
            TextView selectedCoinView = ((RadioFormBinding) activity.getBinding()).tvSelectedCoin;
            String selectedAsset = activity.getSelectedCoinAsset();
            String text;
            // The default label is shown as-is; otherwise the chosen coin's name is displayed
            if (selectedAsset != null
                    && selectedAsset.equalsIgnoreCase(activity.getString(R.string.txt_coin_selected_filter))) {
                // The comparison ignores case, so a stored asset that differs from the resource
                // string only in case still shows the resource's own spelling.
                text = activity.getString(R.string.txt_coin_selected_filter);
            } else {
                text = activity.getCoinName();
            }
            selectedCoinView.setText(text);
        }
    }

    @Override
    public final void onRefresh() {
        DetailPortofolioActivity activity = (DetailPortofolioActivity) host;
        String portfolioId = activity.getStakeId();
        // A null stake id makes the refresh do nothing; this handler never stops the refresh
        // indicator itself.
        if (portfolioId != null) {
            activity.getViewModel().getUseCase().setStakeId(portfolioId);
        }
    }
}
