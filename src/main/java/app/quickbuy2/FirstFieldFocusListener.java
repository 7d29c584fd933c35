package app.quickbuy2;

import android.view.View;

import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment;
import ui.binding5.SetupQuickBuyBinding;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Focus on purchaseAmountInput moves the purchase watcher (assetAmountInput's own, see
 * SetupQuickBuyFragment's watchers) off and on assetAmountInput. binding is read on each focus
 * change, so it must still be set when focus moves.
 */
public final class FirstFieldFocusListener implements View.OnFocusChangeListener {
    public final SetupQuickBuyFragment fragment;

    public FirstFieldFocusListener(SetupQuickBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SetupQuickBuyFragment fragment = this.fragment;
        int initialState = SetupQuickBuyFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The other field's watcher is detached while the user types in this field, and put back once
        // (taken off first, as the amount written there may have put it back already)
        if (hasFocus) {
            ViewBinding binding = fragment.getBinding();
            Intrinsics.checkNotNull(binding);
            ((SetupQuickBuyBinding) binding).assetAmountInput.removeTextChangedListener(fragment.getPurchaseTextWatcher());
        } else {
            ViewBinding binding2 = fragment.getBinding();
            Intrinsics.checkNotNull(binding2);
            ((SetupQuickBuyBinding) binding2).assetAmountInput.removeTextChangedListener(fragment.getPurchaseTextWatcher());
            ((SetupQuickBuyBinding) binding2).assetAmountInput.addTextChangedListener(fragment.getPurchaseTextWatcher());
        }
    }

}
