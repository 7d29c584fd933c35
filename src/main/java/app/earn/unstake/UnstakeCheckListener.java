/*
 * Forwards each checked-state change of a compound button to the unstaking screen so it can
 * refresh its confirm button.
 */
package app.earn.unstake;

import android.widget.CompoundButton;

import id.co.alrozo.feature.earn.ui.unstaking.UnstakingActivity;

public final class UnstakeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final UnstakingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        UnstakingActivity activity = this.activity;
        int defaultIndex = UnstakingActivity.DEFAULT_INDEX;

        // The checked value and the button are ignored, and the screen re-evaluates the button
        // from its own state.
        activity.updateConfirmButton();

    }

    public UnstakeCheckListener(UnstakingActivity activity) {
        this.activity = activity;

    }

}
