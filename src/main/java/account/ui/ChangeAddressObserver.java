/*
 * Reacts to each ViewModelResult emitted for the change-address screen and toggles the loading
 * indicator from it. On success it reloads the account, closes the screen and shows a success
 * toast. On failure it shows the error message.
 */
package account.ui;

import app.text.FragmentViewModels;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import id.co.alrozo.R;
import id.co.alrozo.feature.account.ui.change_address.ChangeAddressActivity;

import app.main2.ViewModelResult;

import kotlin.jvm.internal.Intrinsics;

import account2.AccountManager;

public final class ChangeAddressObserver implements Observer {
    public final ChangeAddressActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ChangeAddressActivity this$0 = this.activity;
        ViewModelResult result = (ViewModelResult) obj;
        int i = ChangeAddressActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Reset to 0 on every emission, before any field of the result is read.
        FragmentViewModels.flag = 0;
        // isLoading and isSuccess are compared as nullable Booleans, so a null value leaves the
        // loading state, or the outcome, untouched.
        if (Intrinsics.areEqual(result.isLoading(), (Object) true)) {
            this$0.showLoading(true);
        } else if (Intrinsics.areEqual(result.isLoading(), (Object) false)) {
            this$0.dismissLoading();
        }
        if (Intrinsics.areEqual(result.isSuccess(), (Object) true)) {
            Context context = this$0.context;
            // The account reload and the success toast are skipped without a context, but finish
            // still runs.
            if (context != null) {
                AccountManager.loadAccount(context);
            }
            // finish runs before the toast is made, and the toast uses the context saved above.
            this$0.finish();
            if (context != null) {
                Toast.makeText(context, this$0.getString(R.string.success_edit), 0).show();
            }
        } else if (Intrinsics.areEqual(result.isSuccess(), (Object) false)) {
            String str = result.getErrorMessage();
            // A null or empty error message shows no toast.
            if (!TextUtils.isEmpty(str)) {
                Toast.makeText(this$0.context, str, 0).show();
            }
        }
    }

    public ChangeAddressObserver(ChangeAddressActivity changeAddressActivity) {
        this.activity = changeAddressActivity;
    }
}
