/*
 * Handles two clicks on the IDR asset detail screen, chosen by caseId. 0 opens a help page for the
 * frozen balance. Any other value records a withdraw event and starts the withdraw screen by class
 * name, passing the wallet id in its extras.
 */
package fund.pro.idrdetail;

import android.content.Context;
import android.view.View;

import app.navigation2.NavigationHelper;
import app.util.CommonHelpers;

import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AssetClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int caseId;
    public final IdrAssetDetailProFragment fragment;

    public AssetClickListener(IdrAssetDetailProFragment idrAssetDetailProFragment, int i) {
        this.caseId = i;
        this.fragment = idrAssetDetailProFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        switch (this.caseId) {
            case 0:
                IdrAssetDetailProFragment idrAssetDetailProFragment = this.fragment;
                int defaultIndex = IdrAssetDetailProFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(idrAssetDetailProFragment, "this$0");
                Map map = idrAssetDetailProFragment.getDetailMap();
                // Nothing happens when the detail map is missing or has no frozen_balance entry;
                // that entry's string is what openHelpPage receives.
                if (map != null && (str = (String) map.get("frozen_balance")) != null) {
                    CommonHelpers.openHelpPage(idrAssetDetailProFragment.getHostContext(), str, null);
                    return;
                }
                return;
            default:
                IdrAssetDetailProFragment withdrawFragment = this.fragment;
                Intrinsics.checkNotNullParameter(withdrawFragment, "this$0");
                withdrawFragment.handleMaInitEvent("ma_withdraw_init");
                HashMap hashMap = new HashMap();
                String activeBalance = withdrawFragment.getWalletId();
                // A missing wallet id is sent as "0", so the extras map never holds null.
                if (activeBalance == null) {
                    activeBalance = "0";
                }
                hashMap.put("active_balance", activeBalance);
                Context requireContext = withdrawFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. The activity is named by a string,
                // so this class needs no compile-time reference to it.
                NavigationHelper.startActivityWithFlags(requireContext, "id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity", 268435456, hashMap);
                return;
        }
    }
}
