package id.co.alrozo.ui.main.account.verifykyc.formverification;

import g4.a_2;

/**
 * Routes a click on the emergency-contact tooltip to onEmergencyContactTooltipClick and keeps the
 * fragment referenced.
 */
public final class EmergencyContactTooltipClickListener extends a_2 {
    public final FormVerificationFragment fragment;

    public EmergencyContactTooltipClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void a() {
        this.fragment.onEmergencyContactTooltipClick();
    }
}
