package id.co.alrozo.ui.main.account.verifykyc.formverification;

import g4.a_2;

/**
 * Routes a click on the province field to onProvinceClick and keeps the fragment referenced.
 */
public final class ProvinceClickListener extends a_2 {
    public final FormVerificationFragment fragment;

    public ProvinceClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void a() {
        this.fragment.onProvinceClick();
    }
}
