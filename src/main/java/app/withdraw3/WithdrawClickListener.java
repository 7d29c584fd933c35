/*
 * Handles clicks for several withdraw screens, with type choosing which activity class the shared
 * owner is cast to. Type 1 opens a mail app from the email check screen. Every other type simply
 * finishes its activity. The owner must be the class that matches the type, or the cast fails on
 * click.
 */
package app.withdraw3;

import android.view.View;

import app.main2.BaseActivity2;
import app.util.ViewUtilsKt;

import confirmation.OpenMailAppAction;

import id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawCheckEmailActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.method_list.WithdrawMethodListActivity;

import runtime.RuntimeChecks;

public final class WithdrawClickListener implements View.OnClickListener {

    /**
     * 0 is the account list, 1 the email check, 2 the method item, and any other value the method
     * list.
     */
    public final int type;
    public final BaseActivity2 owner;

    public WithdrawClickListener(BaseActivity2 activity, int type) {
        this.type = type;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WithdrawAccountListActivity activity = (WithdrawAccountListActivity) this.owner;
                int i = WithdrawAccountListActivity.INDEX;
                RuntimeChecks.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                WithdrawCheckEmailActivity activity2 = (WithdrawCheckEmailActivity) this.owner;
                int i2 = WithdrawCheckEmailActivity.NO_RESULT_CODE;
                RuntimeChecks.checkNotNullParameter(activity2, "this$0");
                // Unlike the other branches, this one keeps the activity open. It hands
                // OpenMailAppAction, built with the same activity, to runIfAlive.
                ViewUtilsKt.runIfAlive(activity2, new OpenMailAppAction(activity2));
                return;
            case 2:
                WithdrawMethodItemActivity activity3 = (WithdrawMethodItemActivity) this.owner;
                int i3 = WithdrawMethodItemActivity.INDEX;
                RuntimeChecks.checkNotNullParameter(activity3, "this$0");
                activity3.finish();
                return;
            default:
                WithdrawMethodListActivity activity4 = (WithdrawMethodListActivity) this.owner;
                int i4 = WithdrawMethodListActivity.INDEX;
                RuntimeChecks.checkNotNullParameter(activity4, "this$0");
                activity4.finish();
                return;
        }
    }
}
