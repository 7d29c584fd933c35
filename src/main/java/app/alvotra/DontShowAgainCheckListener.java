/*
 * Mirrors a checkbox into a BooleanRef, so another listener such as ConfirmDialogClickListener can
 * later read the latest checked state from it.
 */
package app.alvotra;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class DontShowAgainCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final BooleanRef holder;

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        BooleanRef holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$isCheckedDontShowDialogAgain");

        // Overwrites rather than toggles, so the holder equals the last state the box reported.
        holder.element = isChecked;
    }

    public DontShowAgainCheckListener(BooleanRef holder) {
        this.holder = holder;
    }
}
