/*
 * Handles two home-screen clicks, and the type passed at construction picks which one. Type 0
 * flips the hidden-balance flag through FundUseCase for the fragment's host context. Any other
 * type applies a config change through AppSettings, finishes the task's activities with no
 * transition animation, and then starts TransitionActivity by class name. If that start throws, it
 * shows a page-not-found toast.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import id.co.alrozo.R;
import id.co.alrozo.feature.home.pro.ui.HomeFragment;

import app.api4.ApiResult;
import app.fund.FundUseCase;
import app.prefs.AppSettings;
import app.status.model.AssetSummary;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;

    public HomeActionClickListener(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = HomeFragment.DEFAULT_INT;
        switch (this.type) {
            case 0:
                HomeFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MutableLiveData<ApiResult<AssetSummary>> assetSummaryLiveData = FundUseCase.fundsResult;
                boolean isBalanceHidden = FundUseCase.isBalanceHidden(this$0.getHostContext());
                // The flag is read and then its negation is written, so each tap flips it: a
                // hidden balance (true) becomes shown (false), and the next tap hides it again.
                FundUseCase.setBalanceHidden(this$0.getHostContext(), !isBalanceHidden);
                return;
            default:
                HomeFragment this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Context requireContext = this$02.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                AppSettings.applyConfigChange(0, requireContext);
                Activity activity = this$02.getActivity();
                // getActivity can return null once the fragment is detached, so both activity
                // calls are skipped in that case.
                if (activity != null) {
                    activity.finishAffinity();
                }
                Activity activity2 = this$02.getActivity();
                if (activity2 != null) {
                    activity2.overridePendingTransition(0, 0);
                }
                // The context is fetched again after finishAffinity, and requireContext throws if
                // the fragment is no longer attached.
                Context requireContext2 = this$02.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                try {
                    Intent intent = new Intent();
                    // The target is named only by a string, so a missing class shows up as an
                    // exception from startActivity and is caught below.
                    intent.setClassName(requireContext2.getPackageName(), "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity");
                    requireContext2.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(requireContext2, R.string.page_not_found, 0).show();
                    return;
                }
        }
    }
}
