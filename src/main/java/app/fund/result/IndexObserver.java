/*
 * Runs the main action of the step at each observed index in WithdrawVerificationManager's shared
 * step list, strictly one step after another.
 */
package app.fund.result;

import androidx.lifecycle.Observer;

public final class IndexObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int intValue = (Integer) obj;
        // only run the step directly following the last one that ran
        if (WithdrawVerificationManager.steps.size() > 0 && intValue >= 0 && WithdrawVerificationManager.lastStepIndex == intValue - 1) {
            // Recording the index before the action lets the action itself emit the next index,
            // e.g. 2 after 1, and still pass the check.
            WithdrawVerificationManager.lastStepIndex = intValue;
            ((WithdrawVerificationManager.VerificationAction) WithdrawVerificationManager.steps.get(intValue)).mainAction.getAction().invoke();
        }
    }
}
