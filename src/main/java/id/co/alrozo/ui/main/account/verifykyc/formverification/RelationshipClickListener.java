/*
 * Forwards clicks on the relationship field to the fragment's onRelationshipClick, with the
 * debouncing base class ignoring rapid repeat clicks.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class RelationshipClickListener extends DebouncingOnClickListener {
    public final FormVerificationFragment fragment;

    public RelationshipClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onRelationshipClick();
    }
}
