package id.co.alrozo.ui.main.account.verifykyc.formverification;

import g4.a_2;

/**
 * Routes a click on the send button to onSendClick and keeps the fragment referenced.
 */
public final class SendClickListener extends a_2 {
    public final FormVerificationFragment fragment;

    public SendClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void a() {
        this.fragment.onSendClick();
    }
}
