package id.co.alrozo.ui.main.account.verifykyc.formverification;

import g4.a_2;

/**
 * Routes a click on the relationship field to onRelationshipClick and keeps the fragment
 * referenced.
 */
public final class RelationshipClickListener extends a_2 {
    public final FormVerificationFragment fragment;

    public RelationshipClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void a() {
        this.fragment.onRelationshipClick();
    }
}
