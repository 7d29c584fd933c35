package id.co.alrozo.ui.main.account.verifykyc.formverification;

import g4.a_2;

/**
 * Routes a click on the profession field to onProfessionClick and keeps the fragment referenced.
 */
public final class ProfessionClickListener extends a_2 {
    public final FormVerificationFragment fragment;

    public ProfessionClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void a() {
        this.fragment.onProfessionClick();
    }
}
