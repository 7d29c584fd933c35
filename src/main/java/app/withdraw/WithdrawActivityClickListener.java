/*
 * Click listener for WithdrawActivity: action 0 opens the screen described by
 * MarketEntryContract(3) through the activity's cache launcher, and any other action closes the
 * activity.
 */
package app.withdraw;

import app.navigation.MarketEntryContract;
import app.navigation2.NavigationHelper;

import android.app.Activity;
import android.view.View;

import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity;

public final class WithdrawActivityClickListener implements View.OnClickListener {
    public final int action;
    public final WithdrawActivity activity;

    public WithdrawActivityClickListener(WithdrawActivity withdrawActivityClickListener, int action) {
        this.action = action;
        this.activity = withdrawActivityClickListener;
    }

    @Override
    public final void onClick(View view) {
        int switch_data_icon = this.action;
        switch (switch_data_icon) {
            case 0: {
                WithdrawActivity this_failure = this.activity;
                int default_INDEX = WithdrawActivity.DEFAULT_INDEX;
                MarketEntryContract marketEntryContract = new MarketEntryContract(3);
                // getDestinationClass(true) supplies the target class name and toJSON serializes
                // the contract into the intent; any result comes back to the cache launcher's
                // registered callback.
                this_failure.getCacheLauncher().launch(NavigationHelper.createModelIntent(this_failure, marketEntryContract.getDestinationClass(true), marketEntryContract.toJSON()), null);
                return;
            }

            default: {
                Activity current = this.activity;
                int default_INDEX = WithdrawActivity.DEFAULT_INDEX;
                // finish closes the screen directly instead of going through the back-press
                // dispatcher.
                current.finish();
            }

        }
        return;
    }
}
