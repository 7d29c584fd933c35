/*
 * Dispatches a click by a fixed action code. Code 0 hides the trade fragment's warning container.
 * Code 1, from the open order fragment, either launches the login screen or opens order history
 * for the current pair. Any other code dismisses a dialog. The listener field holds whichever host
 * the chosen branch casts it to.
 */
package trade.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import app.navigation2.NavigationHelper;
import app.signin.SignInRepository;
import contract.HistoryNavigationContract;
import id.co.alrozo.R;
import id.co.alrozo.feature.trade.pro.ui.TradeFragment;
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment;
import kotlin.text.StringsKt;
import toast.ToastHelper;
import ui.binding3.WarningPageBinding;

import java.util.List;

public final class OpenOrderClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed only as a context-menu listener; each branch casts it to its concrete host, so the
     * action and the host type must agree.
     */
    public final View.OnCreateContextMenuListener listener;

    public OpenOrderClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.action = i;
        this.listener = onCreateContextMenuListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.listener;
        switch (this.action) {
            case 0:
                int i = TradeFragment.REQUEST_NONE;
                // Visibility 8 is View.GONE, so the container is taken out of layout as well as
                // hidden.
                ViewBinding viewBinding = ((TradeFragment) onCreateContextMenuListener).getBinding();
                ((WarningPageBinding) viewBinding).container.setVisibility(8);
                return;
            case 1:
                OpenOrderFragment fragment = (OpenOrderFragment) onCreateContextMenuListener;
                int i2 = OpenOrderFragment.DEFAULT_INDEX;
                // When isSignInRequired returns false, the login activity is started and the
                // history path below is skipped.
                if (!SignInRepository.isSignInRequired()) {
                    Context context = fragment.getHostContext();
                    try {
                        Intent intent = new Intent();
                        // The activity is named by a string, so a missing class only surfaces as
                        // an exception at start, which the catch turns into a short page-not-found
                        // toast.
                        intent.setClassName(context.getPackageName(), "id.co.alrozo.feature.auth.ui.login.LoginActivity");
                        context.startActivity(intent);
                        return;
                    } catch (Exception unused) {
                        Toast.makeText(context, R.string.page_not_found, 0).show();
                        return;
                    }
                }
                try {
                    String str = fragment.getTradeViewModel().getLastSymbol();
                    // Splits the last symbol on underscores, and the first piece is used; for
                    // example "aaa_bbb" gives ["aaa", "bbb"]. A null symbol ends the click with no
                    // action.
                    List parts = str != null ? StringsKt.split(str, new String[]{"_"}, false, 0) : null;
                    if (parts != null) {
                        String str2 = (String) parts.get(0);
                        String str3 = fragment.getTradeViewModel().getAmountInput();
                        // Only the text before the first slash of the amount input is kept; for
                        // example "12/x" gives "12". Input without a slash is kept whole.
                        String str4 = (String) StringsKt.split(str3, new String[]{"/"}, false, 0).get(0);
                        // The contract receives "2", the first symbol piece and that amount
                        // prefix; the remaining arguments are left null.
                        HistoryNavigationContract historyNavigationContract = new HistoryNavigationContract(null, null, null, "2", str2, str4, null, null, null, 455, null);
                        Context requireContext = fragment.requireContext();
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, passed together with the
                        // contract serialized to JSON.
                        NavigationHelper.navigateWithModel(requireContext, historyNavigationContract.getDestinationClass(true), historyNavigationContract.toJSON(), 268435456);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Context hostContext = fragment.getHostContext();
                    String message = e.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    ToastHelper.showToast(hostContext, message, 102, false, 0, 24);
                    return;
                }
            default:
                // Default branch: the listener is treated as a Dialog and dismissed.
                int i3 = OpenOrderFragment.DEFAULT_INDEX;
                ((Dialog) onCreateContextMenuListener).dismiss();
                return;
        }
    }
}
