/*
 * Reacts to a checkbox toggle in the DCA setup fragment by recolouring the box, then re-evaluating
 * the Next button.
 */
package app.dca.setup;

import android.widget.CompoundButton;

import id.co.alrozo.R;
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class StepCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SetupDcaFragment fragment;

    @Override 
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SetupDcaFragment setupFragment = this.fragment;
        int initialIndex = SetupDcaFragment.initialIndex;
        Intrinsics.checkNotNullParameter(setupFragment, "this$0");
        // The tint list is resolved from the fragment's host context on every change: strong blue
        // when checked, grayish blue when unchecked.
        button.setButtonTintList(isChecked ? ContextCompat.getColorStateList(setupFragment.getHostContext(), R.color.ds_strong_blue) : ContextCompat.getColorStateList(setupFragment.getHostContext(), R.color.ds_grayish_blue));
        // Runs on both checking and unchecking, so the Next button state is recomputed whichever
        // way the box moved.
        setupFragment.updateNextButtonState();
    }

    public StepCheckChangeListener(SetupDcaFragment fragment) {
        this.fragment = fragment;
    }
}
