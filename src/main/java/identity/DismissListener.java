/*
 * Dismiss handler shared by two KYC screens and selected by kind: 0 means the host is an
 * IdentityFragment, and any other value means a RelationFragment. Each branch stops that screen's
 * analytics timer, resets its state to Idle or None, and dismisses the dialog.
 */
package identity;

import android.content.DialogInterface;

import analytics.Analytics;
import app.main2.BaseFragment;
import app.screenstate.ScreenAction;
import app.screenstate.ScreenKind;
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment;
import runtime.Intrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseFragment fragment;

    /**
     * The kind must match the fragment's real class; a mismatch makes the cast in onDismiss throw
     * ClassCastException.
     */
    public DismissListener(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                IdentityFragment identityFragment = (IdentityFragment) this.fragment;
                Intrinsics.checkNotNullParameter(identityFragment, "this$0");
                Analytics.stopTimer("ma_kyc_step_1_ocr_nik_expired_until_duration");
                // Resetting ocrState to Idle ends the expiry-date step for this screen.
                identityFragment.ocrState = ScreenKind.Idle.INSTANCE;
                dialogInterface.dismiss();
                return;
            default:
                RelationFragment relationFragment = (RelationFragment) this.fragment;
                Intrinsics.checkNotNullParameter(relationFragment, "this$0");
                // Here the state is reset before the timer stops, the reverse of the identity
                // branch's order.
                relationFragment.setCurrentState(ScreenAction.None.INSTANCE);
                Analytics.stopTimer("ma_kyc_relation_relationship_duration");
                dialogInterface.dismiss();
                return;
        }
    }
}
