/*
 * Serves as a shared click handler for quick-buy screens. The action selects the branch, and
 * target is cast to the type that branch needs, so a mismatched pair throws ClassCastException on
 * click. The branches close screens, record that the intro was seen and open setup, show an
 * estimate dialog, refresh the pending detail, copy the transaction ID, or run the back callback.
 * No branch uses the clicked view.
 */
package app.quickbuy.listeners;

import app.main2.BaseActivity2;

import app.navigation2.NavigationHelper;

import app.quickbuy.CopyToClipboardLambda;

import app.quickbuy.RefreshLambda;

import app.dialog.ActionDialog;

import app.util.ViewUtilsKt;

import android.app.Activity;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import contract.SetupQuickBuyNavigationContract;

import dialogmodel.DialogType;

import dialogmodel.TextType;

import id.co.alrozo.feature.quick_buy.ui.first_visit.FirstVisitActivity;
import id.co.alrozo.feature.quick_buy.ui.history.filter.FilterQuickBuyActivity;
import id.co.alrozo.feature.quick_buy.ui.history.list.QuickBuyHistoryActivity;
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment;
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity;
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailFragment;
import id.co.alrozo.feature.quick_buy.ui.payment.pending_list.QuickBuyPendingListActivity;
import id.co.alrozo.quick_buy.R;

import java.util.ArrayList;
import java.util.Locale;

import database2.PrefsHelper;

import quickbuy2.QuickBuyConfigResponse;

import ui.binding5.PaymentFormBinding;

public final class QuickBuyNavClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own cases, and any other value, negative ones included, runs the
     * back-press branch.
     */
    public final int action;
    public final Object target;

    public QuickBuyNavClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Activity activity = (FirstVisitActivity) this.target;
                new PrefsHelper.Store();
                // The flag "true" is stored under the first-visit key before navigation. It is
                // therefore already saved if opening setup throws afterwards.
                PrefsHelper.Store.put(activity, "SHARED_PREF_KEY_OBJECT_FIRST_VISIT_QUICK_BUY_USDT", "true",
                        "additional_data", null);
                // Setup opens for the intro's asset, in the lower case its callers give.
                String asset = ((FirstVisitActivity) activity).getAsset();
                SetupQuickBuyNavigationContract contract =
                        new SetupQuickBuyNavigationContract(asset == null ? null : asset.toLowerCase(Locale.ROOT));
                // The intro activity is finished only after open returns, so the setup screen is
                // launched from an activity that is still running.
                NavigationHelper.open(activity, contract.getDestinationClass(false), contract.toJSON(), 335544320);
                activity.finish();
                return;
            }
            case 1: {
                Activity activity = (FilterQuickBuyActivity) this.target;
                activity.finish();
                return;
            }
            case 2: {
                Activity activity = (QuickBuyHistoryActivity) this.target;
                activity.finish();
                return;
            }
            case 3: {
                ConfirmationQuickBuyFragment fragment = (ConfirmationQuickBuyFragment) this.target;
                new ArrayList<>();
                new ArrayList<>();
                // The title and notes are resolved from the fragment's resources, so the fragment
                // must be attached when the click happens.
                String title = fragment.getString(R.string.est_received_amount);
                Object[] formatArgs = new Object[1];
                QuickBuyConfigResponse config =
                        (QuickBuyConfigResponse) fragment.getViewModel().getOrderBookStateLive().getValue();
                String symbol;
                String upperSymbol;
                // The assignment inside the condition reads the symbol once, and a null config or
                // null symbol leaves the format argument null. For example, the symbol "usdt"
                // becomes "USDT" in the notes text.
                if (config != null && (symbol = config.getAssetSymbol()) != null) {
                    upperSymbol = symbol.toUpperCase(Locale.ROOT);
                } else {
                    upperSymbol = null;
                }
                formatArgs[0] = upperSymbol;
                String notes = fragment.getString(R.string.payment_amount_notes, formatArgs);
                TextType text = new TextType(notes, 0, 0, null, 14);
                DialogType dialogConfig = new DialogType(3, 0, 0, false, title, null, text, null, 0, 0, false, false,
                        false, false, 0, 65454);
                ActionDialog dialog = new ActionDialog();
                dialog.dialogType = dialogConfig;
                // 80 is Gravity.BOTTOM
                dialog.gravity = 80;
                // Both actions are null, so this branch attaches no primary or secondary handler
                // to the dialog.
                dialog.setPrimaryAction(null);
                dialog.setSecondaryAction(null);
                // The child fragment manager ties the dialog to this fragment, and the tag
                // "estimate_dialog" identifies it there.
                dialog.show(fragment.getChildFragmentManager(), "estimate_dialog");
                return;
            }
            case 4: {
                QuickBuyPendingDetailActivity activity = (QuickBuyPendingDetailActivity) this.target;
                ViewUtilsKt.runInActivity(activity, new RefreshLambda(activity));
                return;
            }
            case 5: {
                QuickBuyPendingDetailFragment fragment = (QuickBuyPendingDetailFragment) this.target;
                ViewBinding binding = fragment.getBinding();
                // This follows the same pattern as the payment-amount copy in
                // QuickBuyClickListener. The binding must be a PaymentFormBinding, and the
                // transaction ID is read at click time.
                String transactionId = ((PaymentFormBinding) binding).textTransactionId.getText().toString();
                String label = fragment.getString(R.string.label_transaction_id);
                ViewUtilsKt.runInFragment(fragment, new CopyToClipboardLambda(fragment, transactionId, label));
                return;
            }
            default: {
                BaseActivity2 activity = (QuickBuyPendingListActivity) this.target;
                // This delegates to the activity's back callback instead of finishing directly, so
                // whatever that callback does on back press also runs here.
                activity.getBackCallback().handleOnBackPressed();
                return;
            }
        }
    }
}
