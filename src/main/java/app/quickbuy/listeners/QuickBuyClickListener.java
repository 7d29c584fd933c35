/*
 * Serves as one click handler for several quick-buy screens. The action number chosen at
 * construction picks a branch, and target is cast to the screen type that branch expects. The
 * branches close the intro screen, reset the filter and return it as a result, open the filter
 * screen with the current filter, or copy the payment amount. A mismatched action and target pair
 * throws ClassCastException on click.
 */
package app.quickbuy.listeners;

import app.quickbuy.CopyToClipboardLambda;

import app.util.ViewUtilsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.feature.quick_buy.ui.first_visit.FirstVisitActivity;
import id.co.alrozo.feature.quick_buy.ui.history.filter.FilterQuickBuyActivity;
import id.co.alrozo.feature.quick_buy.ui.history.list.QuickBuyHistoryFragment;
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailFragment;
import id.co.alrozo.quick_buy.R;

import kotlin.Pair;

import quickbuy2.FilterInfo;

import ui.binding5.PaymentFormBinding;

public final class QuickBuyClickListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 have their own cases, and every other value falls to the copy branch.
     */
    public final int action;
    public final Object target;

    public QuickBuyClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Activity activity = (FirstVisitActivity) this.target;
                activity.finish();
                return;
            }
            case 1: {
                FilterQuickBuyActivity activity = (FilterQuickBuyActivity) this.target;
                Pair pair = activity.getViewModel().getDefaultDateRange();
                // Only the two date bounds come from the view model, and the seven other
                // FilterInfo fields are set to null. Both bounds must be Long, or the casts throw.
                activity.setFilterInfo(new FilterInfo((Long) pair.getFirst(), (Long) pair.getSecond(), null, null, null, null, null, null, null));
                Intent intent = new Intent();
                intent.putExtra("KEY_FILTER_INFO", activity.getFilterInfo());
                // -1 is Activity.RESULT_OK. The result intent carries the filter under
                // KEY_FILTER_INFO, the same key branch 2 uses when opening this screen.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            case 2: {
                QuickBuyHistoryFragment fragment = (QuickBuyHistoryFragment) this.target;
                ActivityResultLauncher<Intent> filterLauncher = fragment.getFilterLauncher();
                Context context = fragment.requireContext();
                FilterInfo filterInfo = fragment.getFilterInfo();
                Intent intent = new Intent(context, FilterQuickBuyActivity.class);
                intent.putExtra("KEY_FILTER_INFO", filterInfo);
                // The launch uses null options, and the chosen filter comes back through the
                // fragment's filterLauncher.
                filterLauncher.launch(intent, null);
                return;
            }
            default: {
                QuickBuyPendingDetailFragment fragment = (QuickBuyPendingDetailFragment) this.target;
                ViewBinding binding = fragment.getBinding();
                // This line assumes the fragment's binding is a PaymentFormBinding, and it reads
                // the amount text at click time.
                String paymentAmount = ((PaymentFormBinding) binding).textPaymentAmount.getText().toString();
                String label = fragment.getString(R.string.label_payment_amount);
                ViewUtilsKt.runInFragment(fragment, new CopyToClipboardLambda(fragment, paymentAmount, label));
                return;
            }
        }
    }
}
