/*
 * Closes out a KYC dropdown when its dialog is dismissed, picked by type: 0 is the account-purpose
 * field and 1 the npwp type field of FinancialFragment, and any other value is the gender field of
 * PersonalFragment. Each branch resets the current field to ActionNu, ends that field's analytics
 * duration and dismisses the dialog.
 */
package app.kyc.form2;

import android.content.DialogInterface;

import app.analytics.Analytics;

import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment;

import app.main2.BaseFragment;
import app.screenstate.ScreenAction;

public final class KycDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final BaseFragment owner;

    public KycDismissListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.owner = baseFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                {
                    // Types 0 and 1 need a FinancialFragment owner, and every other type needs a
                    // PersonalFragment; a mismatch throws ClassCastException at this cast.
                    FinancialFragment fragment = (FinancialFragment) this.owner;
                    fragment.setCurrentField(ScreenAction.ActionNu.INSTANCE);
                    Analytics.endDuration("ma_kyc_financial_account_purpose_duration");
                    dialogInterface.dismiss();
                    return;
                }
            case 1:
                {
                    FinancialFragment fragment = (FinancialFragment) this.owner;
                    fragment.setCurrentField(ScreenAction.ActionNu.INSTANCE);
                    Analytics.endDuration("ma_kyc_financial_npwp_type_duration");
                    dialogInterface.dismiss();
                    return;
                }
            default:
                {
                    PersonalFragment fragment = (PersonalFragment) this.owner;
                    fragment.setCurrentField(ScreenAction.ActionNu.INSTANCE);
                    Analytics.endDuration("ma_kyc_personal_gender_duration");
                    dialogInterface.dismiss();
                    return;
                }
        }
    }
}
