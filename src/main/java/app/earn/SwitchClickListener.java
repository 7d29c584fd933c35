/*
 * Routes clicks for five earn-feature hosts through one listener: kind picks the branch, and the
 * untyped host is cast to the class that branch expects. Kind 0 finishes the earn screen, and any
 * kind outside 0 to 3 finishes the unstaking screen. Kind 1 moves from the portfolio detail sheet
 * to the unstaking screen, and kind 2 launches the portfolio filter for a result. Kind 3 closes
 * the staking transaction screen and first sets an OK result when it was opened from an asset
 * detail. A kind paired with the wrong host type fails at the cast.
 */
package app.earn;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.collections.MapUtils;

import id.co.alrozo.feature.earn.ui.EarnActivity;
import id.co.alrozo.feature.earn.ui.filter.FilterPortofolioActivity;
import id.co.alrozo.feature.earn.ui.landing.portofolio.PortofolioFragment;
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity;
import id.co.alrozo.feature.earn.ui.unstaking.UnstakingActivity;
import earn.detail.DetailPortofolioBottomSheet;

import androidx.activity.result.ActivityResultLauncher;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    // Selects which owner this listener serves.
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EarnActivity earnActivity = (EarnActivity) this.host;
                int i = EarnActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(earnActivity, "this$0");
                earnActivity.finish();
                return;
            case 1:
                DetailPortofolioBottomSheet detailPortofolioBottomSheet = (DetailPortofolioBottomSheet) this.host;
                int sheetIndex = DetailPortofolioBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(detailPortofolioBottomSheet, "this$0");
                int unstakingIndex = UnstakingActivity.DEFAULT_INDEX;
                Context requireContext = detailPortofolioBottomSheet.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The four detail values go into a map and are read back by the same keys, so each
                // intent extra below must use the key written here.
                HashMap hashMap = MapUtils.toHashMap(new Pair("stake_id", detailPortofolioBottomSheet.getStakeId()), new Pair("unit", detailPortofolioBottomSheet.getUnit()), new Pair("url_icon", detailPortofolioBottomSheet.getIconUrl()), new Pair("name", detailPortofolioBottomSheet.getName()));
                Intent intent = new Intent(requireContext, UnstakingActivity.class);
                intent.putExtra("stake_id", (String) hashMap.get("stake_id"));
                intent.putExtra("name", (String) hashMap.get("name"));
                intent.putExtra("unit", (String) hashMap.get("unit"));
                intent.putExtra("url_icon", (String) hashMap.get("url_icon"));
                // The sheet starts the unstaking screen and then dismisses itself, so the detail
                // sheet does not stay open beneath it.
                detailPortofolioBottomSheet.startActivity(intent);
                detailPortofolioBottomSheet.dismiss();
                return;
            case 2:
                PortofolioFragment portofolioFragment = (PortofolioFragment) this.host;
                int fragmentPosition = PortofolioFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(portofolioFragment, "this$0");
                // Launching through the fragment's result launcher sends the filter screen's
                // answer to the callback that launcher was registered with, not to this listener.
                ActivityResultLauncher<Intent> activityResultLauncher = portofolioFragment.getFilterLauncher();
                int filterIndex = FilterPortofolioActivity.DEFAULT_INT;
                Context hostContext = portofolioFragment.getHostContext();
                String selectedCoin = portofolioFragment.getSelectedCoin();
                String selectedCoinAsset = portofolioFragment.getSelectedCoinAsset();
                String filterStatus = portofolioFragment.getSelectedCoinType();
                Intent filterIntent = new Intent(hostContext, FilterPortofolioActivity.class);
                filterIntent.putExtra("selected_coin", selectedCoin);
                filterIntent.putExtra("selected_coin_asset", selectedCoinAsset);
                filterIntent.putExtra("filter_status", filterStatus);
                // The three extras carry the fragment's current coin, coin asset and coin type,
                // the last under the filter_status key, so the filter screen receives the present
                // selection.
                activityResultLauncher.launch(filterIntent, null);
                return;
            case 3:
                StakingTransactionActivity stakingTransactionActivity = (StakingTransactionActivity) this.host;
                int initialValue = StakingTransactionActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(stakingTransactionActivity, "this$0");
                // Comparing with Boolean.TRUE through areEqual treats a null value the same as
                // false, with no unboxing failure.
                if (Intrinsics.areEqual((Boolean) stakingTransactionActivity.fromAssetDetail.getValue(), Boolean.TRUE)) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("key_is_refresh", false);
                    // Result code -1 is Activity.RESULT_OK, and the key_is_refresh extra set to
                    // false goes back to the caller with it.
                    stakingTransactionActivity.setResult(-1, resultIntent);
                    stakingTransactionActivity.finish();
                } else {
                    // When the screen was opened from anywhere else, it closes with no result set.
                    stakingTransactionActivity.finish();
                }
                return;
            default:
                UnstakingActivity unstakingActivity = (UnstakingActivity) this.host;
                int defaultIndex = UnstakingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(unstakingActivity, "this$0");
                unstakingActivity.finish();
                return;
        }
    }

    public SwitchClickListener(Object obj, int i) {
        this.kind = i;
        this.host = obj;
    }
}
