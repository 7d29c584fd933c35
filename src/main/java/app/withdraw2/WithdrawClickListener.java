/*
 * Dispatches back and navigation clicks for the withdraw screens, using an integer type fixed at
 * construction. Each branch casts the stored BaseActivity2 to the one activity class it expects.
 * Types 0 and 1 finish the account-detail and pulsa account-detail screens. Type 2 launches the
 * method-item screen for "bank" through the list activity's refresh launcher, type 3 sets result
 * -1 and finishes the manage-list screen, and any other type calls finishActivity on the
 * confirmation screen.
 */
package app.withdraw2;

import android.content.Intent;
import android.view.View;

import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.account.manage_list.ManageWithdrawAccountListActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawConfirmationActivity;

import app.main2.BaseActivity2;
import app.navigation.NavigationContract;
import app.navigation.WithdrawMethodItemContract;
import app.navigation2.NavigationHelper;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast in onClick, so an activity that does not match the type fails with ClassCastException
     * only when the view is clicked.
     */
    public final BaseActivity2 host;

    public WithdrawClickListener(BaseActivity2 baseActivity2, int i) {
        this.type = i;
        this.host = baseActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WithdrawAccountDetailActivity this$0 = (WithdrawAccountDetailActivity) this.host;
                int i = WithdrawAccountDetailActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                return;
            case 1:
                WithdrawPulsaAccountDetailActivity this$02 = (WithdrawPulsaAccountDetailActivity) this.host;
                int i2 = WithdrawPulsaAccountDetailActivity.INDEX_UNSET;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.finish();
                return;
            case 2:
                WithdrawAccountListActivity this$03 = (WithdrawAccountListActivity) this.host;
                int i3 = WithdrawAccountListActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The contract is built with method "bank" and a null second value, and its JSON
                // becomes the intent's model payload through createModelIntent.
                NavigationContract contract = new WithdrawMethodItemContract("bank", null);
                Intent createModelIntent = NavigationHelper.createModelIntent(this$03, "id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity", contract.toJSON());
                // Launched through getRefreshLauncher with no launch options rather than through a
                // plain startActivity.
                this$03.getRefreshLauncher().launch(createModelIntent, null);
                return;
            case 3:
                ManageWithdrawAccountListActivity this$04 = (ManageWithdrawAccountListActivity) this.host;
                int i4 = ManageWithdrawAccountListActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // The result code is set before finish, so the caller that started this screen can
                // read it.
                this$04.setResult(-1);
                this$04.finish();
                return;
            default:
                WithdrawConfirmationActivity this$05 = (WithdrawConfirmationActivity) this.host;
                int i5 = WithdrawConfirmationActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.finishActivity();
                return;
        }
    }
}
