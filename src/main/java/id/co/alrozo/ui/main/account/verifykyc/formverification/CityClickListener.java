package id.co.alrozo.ui.main.account.verifykyc.formverification;

import g4.a_2;

/**
 * Routes a click on the city field to onCityClick and keeps the fragment referenced.
 */
public final class CityClickListener extends a_2 {
    public final FormVerificationFragment fragment;

    public CityClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void a() {
        this.fragment.onCityClick();
    }
}
