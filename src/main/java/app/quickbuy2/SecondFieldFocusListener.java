package app.quickbuy2;

import android.view.View;

import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment;
import ui.binding5.SetupQuickBuyBinding;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Focus leaving assetAmountInput puts the asset watcher (purchaseAmountInput's own, see
 * SetupQuickBuyFragment's watchers) on purchaseAmountInput once. binding must still be set
 * whenever focus moves.
 */
public final class SecondFieldFocusListener implements View.OnFocusChangeListener {
    public final SetupQuickBuyFragment fragment;

    public SecondFieldFocusListener(SetupQuickBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SetupQuickBuyFragment fragment = this.fragment;
        int initialState = SetupQuickBuyFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The other field's watcher stays on while the user types in this field: the amount written
        // there takes it off around the write (AssetAmountChangeCoroutine), and a suggestion written
        // there must convert. It is put back once (taken off first) when focus leaves.
        if (!hasFocus) {
            ViewBinding binding2 = fragment.getBinding();
            Intrinsics.checkNotNull(binding2);
            ((SetupQuickBuyBinding) binding2).purchaseAmountInput.removeTextChangedListener(fragment.getAssetTextWatcher());
            ((SetupQuickBuyBinding) binding2).purchaseAmountInput.addTextChangedListener(fragment.getAssetTextWatcher());
        }
    }

}
