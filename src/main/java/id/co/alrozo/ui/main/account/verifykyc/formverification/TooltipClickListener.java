/*
 * Forwards clicks on the full-name tooltip button to the fragment's onTooltipClick, with the
 * debouncing base class ignoring rapid repeat clicks.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class TooltipClickListener extends DebouncingOnClickListener {
    public final FormVerificationFragment fragment;

    public TooltipClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onTooltipClick();
    }
}
