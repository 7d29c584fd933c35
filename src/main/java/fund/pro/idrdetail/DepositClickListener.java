/*
 * Handles two clicks on the IDR asset detail screen, chosen by caseId. 0 records a deposit event
 * and opens the deposit method list. Any other value flips the stored hidden-balance setting for
 * the host context.
 */
package fund.pro.idrdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.api4.ApiResult;
import app.main2.BaseFragment;
import app.fund.FundUseCase;
import app.status.model.AssetSummary;

import id.co.alrozo.R;
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DepositClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int caseId;
    public final IdrAssetDetailProFragment fragment;

    public DepositClickListener(IdrAssetDetailProFragment idrAssetDetailProFragment, int i) {
        this.caseId = i;
        this.fragment = idrAssetDetailProFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                IdrAssetDetailProFragment idrAssetDetailProFragment = this.fragment;
                Intrinsics.checkNotNullParameter(idrAssetDetailProFragment, "this$0");
                idrAssetDetailProFragment.handleMaInitEvent("ma_deposit_init");
                Context requireContext = idrAssetDetailProFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                try {
                    Intent intent = new Intent();
                    // The target is named by a class string inside the app's own package; if
                    // starting it throws, for example because no such activity exists, the catch
                    // below shows a message instead of crashing.
                    intent.setClassName(requireContext.getPackageName(), "id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity");
                    requireContext.startActivity(intent);
                    return;
                } catch (Exception exception) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(requireContext, R.string.page_not_found, 0).show();
                    return;
                }
            default:
                BaseFragment baseFragment = this.fragment;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                MutableLiveData<ApiResult<AssetSummary>> fundsResult = FundUseCase.fundsResult;
                int defaultIndex = IdrAssetDetailProFragment.DEFAULT_INDEX;
                // Toggle the stored hidden-balance setting
                boolean hidden = FundUseCase.isBalanceHidden(baseFragment.getHostContext());
                // The value is read and written back negated through the same host context, so two
                // taps restore the original setting.
                FundUseCase.setBalanceHidden(baseFragment.getHostContext(), !hidden);
                return;
        }
    }
}
