/*
 * Forwards clicks on the nationality field to the fragment's onNationalityClick, with the
 * debouncing base class ignoring rapid repeat clicks.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class NationalityClickListener extends DebouncingOnClickListener {
    public final FormVerificationFragment fragment;

    public NationalityClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onNationalityClick();
    }
}
