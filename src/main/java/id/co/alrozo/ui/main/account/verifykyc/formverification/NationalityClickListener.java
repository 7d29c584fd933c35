package id.co.alrozo.ui.main.account.verifykyc.formverification;

import g4.a_2;

/**
 * Routes a click on the nationality field to onNationalityClick and keeps the fragment referenced.
 */
public final class NationalityClickListener extends a_2 {
    public final FormVerificationFragment fragment;

    public NationalityClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void a() {
        this.fragment.onNationalityClick();
    }
}
