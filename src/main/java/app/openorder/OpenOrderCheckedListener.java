/*
 * Copies an open-order checkbox state into the fragment view model's filter and also into the
 * static SessionState.isFirstRun flag, so both hold the latest checked value.
 */
package app.openorder;

import android.widget.CompoundButton;

import app.prefs.SessionState;

import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment;

public final class OpenOrderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final OpenOrderFragment fragment;

    public OpenOrderCheckedListener(OpenOrderFragment openOrderFragment) {
        this.fragment = openOrderFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z11) {
        int i11;
        OpenOrderFragment this$0 = this.fragment;
        i11 = OpenOrderFragment.DEFAULT_INDEX;
        this$0.getOpenOrderViewModel().setFilterChecked(z11);
        // A static field, so this value is visible process-wide and not only to this fragment.
        SessionState.isFirstRun = z11;
    }
}
