/*
 * One dismiss listener for several KYC screens, with kind choosing how the untyped target is cast
 * and what runs when a dialog closes. Kind 0 only runs an optional callback; kinds 1, 2 and any
 * other value update the immigration document, address or personal fragment, send an analytics
 * event and dismiss the dialog.
 */
package app.dialog4;

import android.content.DialogInterface;

import app.analytics.Analytics;
import app.screenstate.ScreenAction;
import app.screenstate.ScreenKind;

import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 0, 1 and 2 have their own branches; any other value is handled as the PersonalFragment case.
     */
    public final int kind;
    /**
     * Must have the type its kind expects, else the cast throws ClassCastException; only kind 0
     * tolerates null, the other branches fail their null check.
     */
    public final Object target;

    public DialogDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // kind tells which screen created this listener and how target is typed
        switch (kind) {
            case 0:
                Function0 callback = (Function0) this.target;
                // A null callback is allowed, and this branch does not call dismiss() on the
                // dialog.
                if (callback != null) {
                    callback.invoke();
                }
                return;
            case 1:
                ImmigrationDocumentFragment fragment = (ImmigrationDocumentFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.setDocumentState(ScreenKind.KindTheta.INSTANCE);
                Analytics.track("ma_kyc_step_1_kitas_expired_until_duration");
                dialog.dismiss();
                return;
            case 2:
                AddressFragment addressFragment = (AddressFragment) this.target;
                Intrinsics.checkNotNullParameter(addressFragment, "this$0");
                Analytics.track("ma_kyc_address_country_duration");
                // The address and personal branches both move their fragment to the same
                // ScreenAction.ActionNu value, through setStep and setCurrentField.
                addressFragment.setStep(ScreenAction.ActionNu.INSTANCE);
                dialog.dismiss();
                return;
            default:
                PersonalFragment personalFragment = (PersonalFragment) this.target;
                Intrinsics.checkNotNullParameter(personalFragment, "this$0");
                personalFragment.setCurrentField(ScreenAction.ActionNu.INSTANCE);
                Analytics.track("ma_kyc_personal_occupation_duration");
                dialog.dismiss();
                return;
        }
    }
}
