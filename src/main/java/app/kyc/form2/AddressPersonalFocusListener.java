/*
 * Reacts to focus changes on two KYC form fields, picked by the constructor's type: 0 drives the
 * postal-code field of AddressFragment, and any other value drives the mother's-name field of
 * PersonalFragment. Gaining focus sets the fragment's step to a field-specific ScreenAction and
 * starts an analytics duration under that field's key. Losing focus resets it to ActionNu and ends
 * the same key, so the timed span covers the time the field held focus.
 */
package app.kyc.form2;

import android.view.View;

import app.analytics.Analytics;
import app.main2.BaseFragment;

import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment;

import app.screenstate.ScreenAction;

public final class AddressPersonalFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final BaseFragment owner;

    public AddressPersonalFocusListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.owner = baseFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.type) {
            case 0:
                {
                    // When type is 0 the owner must be an AddressFragment, otherwise this cast
                    // throws ClassCastException.
                    AddressFragment fragment = (AddressFragment) this.owner;
                    if (z) {
                        fragment.setStep(ScreenAction.ActionXi.INSTANCE);
                        Analytics.startDuration("ma_kyc_address_postal_code_duration");
                    } else {
                        fragment.setStep(ScreenAction.ActionNu.INSTANCE);
                        Analytics.endDuration("ma_kyc_address_postal_code_duration");
                    }
                    return;
                }
            default:
                {
                    PersonalFragment fragment = (PersonalFragment) this.owner;
                    ScreenAction action;
                    if (z) {
                        Analytics.startDuration("ma_kyc_personal_mother_name_duration");
                        action = ScreenAction.ActionKappa.INSTANCE;
                    } else {
                        Analytics.endDuration("ma_kyc_personal_mother_name_duration");
                        action = ScreenAction.ActionNu.INSTANCE;
                    }
                    // Here the action is chosen in each branch and applied once, after the timer
                    // call; the address branch sets the step first.
                    fragment.setCurrentField(action);
                    return;
                }
        }
    }
}
