/*
 * Forwards clicks on the profession field to the fragment's onProfessionClick, with the debouncing
 * base class ignoring rapid repeat clicks.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ProfessionClickListener extends DebouncingOnClickListener {
    public final FormVerificationFragment fragment;

    public ProfessionClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onProfessionClick();
    }
}
