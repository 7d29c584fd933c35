/*
 * Recolors a checkbox on the quick-buy confirmation screen each time it is toggled. It then has
 * the fragment refresh its confirm button.
 */
package quickbuy;

import android.widget.CompoundButton;

import compat.ContextCompat;
import id.co.alrozo.R;
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment;
import runtime.Intrinsics;

public final class ButtonTintListener implements CompoundButton.OnCheckedChangeListener {
    public final ConfirmationQuickBuyFragment fragment;

    public ButtonTintListener(ConfirmationQuickBuyFragment confirmationQuickBuyFragment) {
        this.fragment = confirmationQuickBuyFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ConfirmationQuickBuyFragment quickBuyFragment = this.fragment;
        String tag = ConfirmationQuickBuyFragment.TAG;
        Intrinsics.checkNotNullParameter(quickBuyFragment, "this$0");
        // Checked uses the strong blue color state list and unchecked uses the grayish blue one;
        // both resolve through the fragment's host context.
        compoundButton.setButtonTintList(z ? ContextCompat.getColorStateList(quickBuyFragment.getHostContext(), R.color.ds_strong_blue) : ContextCompat.getColorStateList(quickBuyFragment.getHostContext(), R.color.ds_grayish_blue));
        // The confirm button is refreshed on every toggle, in both directions.
        quickBuyFragment.updateConfirmButton();
    }
}
