/*
 * Handles two kinds of click on the old referral screen, chosen by the action code. Code 0 closes
 * the activity. Any other code reloads the referral history through the view model's account
 * repository, with a ReferralCallback receiving the result.
 */
package app.feature.referral;

import android.app.Activity;
import android.view.View;

import id.co.alrozo.feature.account.ui.setting_account.referral_old.ReferralOldActivity;

import kotlin.jvm.internal.Intrinsics;

import app.api4.ApiResult;

public final class ReferralClickListener implements View.OnClickListener {

    /**
     * Only 0 is matched, so every other value, negatives included, reloads the history.
     */
    public final int action;
    public final ReferralOldActivity activity;

    public ReferralClickListener(ReferralOldActivity activity, int newInitialState) {
        this.action = newInitialState;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Activity activity = this.activity;
                int state = ReferralOldActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                ReferralOldActivity activity2 = this.activity;
                int state = ReferralOldActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The cast expects getViewModel to return a ReferralViewModel and throws
                // ClassCastException otherwise.
                ReferralViewModel referralViewModel = (ReferralViewModel) activity2.getViewModel();
                // The state is reset to Empty before fetchHistory is called, so the callback's
                // result is set after the reset.
                referralViewModel.getState().setValue(new ApiResult.Empty<>());
                referralViewModel.getAccountRepository().fetchHistory(new ReferralCallback(referralViewModel));
            }
        }
    }
}
