/*
 * Forwards clicks on the send button to the fragment's onSendClick, with the debouncing base class
 * ignoring rapid repeat clicks.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class SendClickListener extends DebouncingOnClickListener {
    public final FormVerificationFragment fragment;

    public SendClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onSendClick();
    }
}
