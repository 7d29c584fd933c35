/*
 * Forwards the platform OnBackInvokedCallback, the API 33 back-gesture hook, to the fund detail
 * activity's onBackPressed, so back handling stays in that one method.
 */
package app.fund.click;

import android.window.OnBackInvokedCallback;

import id.co.alrozo.feature.fund.pro.ui.activity.FundMainDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FundBackInvokedCallback implements OnBackInvokedCallback {
    public final FundMainDetailActivity activity;

    public FundBackInvokedCallback(FundMainDetailActivity fundMainDetailActivity) {
        this.activity = fundMainDetailActivity;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        FundMainDetailActivity fundMainDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(fundMainDetailActivity, "this$0");
        fundMainDetailActivity.onBackPressed();
    }
}
