/*
 * Forwards clicks on the emergency-contact tooltip button to the fragment's
 * onEmergencyContactTooltipClick, with the debouncing base class ignoring rapid repeat clicks.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class EmergencyContactTooltipClickListener extends DebouncingOnClickListener {
    public final FormVerificationFragment fragment;

    public EmergencyContactTooltipClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onEmergencyContactTooltipClick();
    }
}
