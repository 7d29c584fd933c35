/*
 * Handles clicks for two hosts, chosen by kind. Any kind but 0 closes a KycMainActivity. Kind 0
 * runs DemoFragment logic: when the pending flag is set, it reloads the waiting-list verdict,
 * status and search data, then advances the view model. Otherwise it launches a screen built from
 * a MainEntryContract through the fragment's result launcher.
 */
package app.demo;

import android.content.Context;
import android.view.View;

import app.navigation.MainEntryContract;

import id.co.alrozo.usstock.kyc.ui.demo.DemoFragment;
import id.co.alrozo.usstock.kyc.ui.main.KycMainActivity;

import kyc.main.KycViewModel;

import app.navigation2.NavigationHelper;

import search.SearchNavigator;

import app.waitinglist.WaitingListStatus;

public final class DemoClickListener implements View.OnClickListener {
    // selects which target this listener serves
    public final int kind;
    public final Object target;

    public DemoClickListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                KycMainActivity activity = (KycMainActivity) this.target;
                activity.finishActivity();
                return;
            }
            // This empty case drops out of the switch into the fragment code below, which the
            // default never reaches because it returns.
            case 0:
        }
        DemoFragment fragment = (DemoFragment) this.target;
        // Boolean.TRUE.equals treats a null flag as false, so null takes the launch path.
        if (Boolean.TRUE.equals(fragment.pendingFlag)) {
            Context context = fragment.requireContext();
            WaitingListStatus.loadVerdict(context);
            Context context1 = fragment.requireContext();
            WaitingListStatus.loadStatus(context1);
            Context context2 = fragment.requireContext();
            SearchNavigator.reload(context2);
            fragment.getViewModel().nextStep();
            return;
        }
        MainEntryContract contract = new MainEntryContract(3);
        // The fragment's registered callback receives the launched screen's result, and null
        // passes no launch options.
        fragment.intentLauncher.launch(NavigationHelper.createModelIntent(fragment.getHostContext(), contract.getDestinationClass(true), contract.toJSON()), null);
    }
}
