/*
 * Re-runs the staking screen's confirm button update whenever a bound compound button is toggled.
 */
package app.feature.staking;

import android.widget.CompoundButton;

import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StakingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final StakingTransactionActivity activity;

    public StakingCheckedListener(StakingTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StakingTransactionActivity activity = this.activity;
        int defaultValue = StakingTransactionActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // isChecked is unused here, so any state updateConfirmButton needs comes from the activity
        // itself.
        activity.updateConfirmButton();
    }
}
