package id.co.alrozo.ui.main.account.verifykyc.formverification;

import g4.a_2;

/**
 * Routes a click on the full-name tooltip to onTooltipClick and keeps the fragment referenced.
 */
public final class TooltipClickListener extends a_2 {
    public final FormVerificationFragment fragment;

    public TooltipClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void a() {
        this.fragment.onTooltipClick();
    }
}
