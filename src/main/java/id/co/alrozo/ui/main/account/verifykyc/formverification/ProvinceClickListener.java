/*
 * Forwards clicks on the province field to the fragment's onProvinceClick, with the debouncing
 * base class ignoring rapid repeat clicks.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ProvinceClickListener extends DebouncingOnClickListener {
    public final FormVerificationFragment fragment;

    public ProvinceClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onProvinceClick();
    }
}
