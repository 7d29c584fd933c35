/*
 * Forwards clicks on the city field to the fragment's onCityClick, with the debouncing base class
 * ignoring rapid repeat clicks.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class CityClickListener extends DebouncingOnClickListener {
    public final FormVerificationFragment fragment;

    public CityClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onCityClick();
    }
}
