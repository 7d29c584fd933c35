/*
 * Reacts to focus changes on two KYC text fields, picked by type: 0 is the place-of-birth field of
 * PersonalFragment, and any other value is the relative-name field of RelationFragment. Gaining
 * focus starts that field's analytics duration and marks the field active with its own
 * ScreenAction; losing focus ends the duration and sets ActionNu.
 */
package app.kyc.form2;

import android.view.View;

import app.analytics.Analytics;

import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment;

import app.main2.BaseFragment;
import app.screenstate.ScreenAction;

public final class PersonalRelationFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final BaseFragment owner;

    public PersonalRelationFocusListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.owner = baseFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.type) {
            case 0:
                {
                    PersonalFragment fragment = (PersonalFragment) this.owner;
                    if (z) {
                        Analytics.startDuration("ma_kyc_personal_place_of_birth_duration");
                        fragment.setCurrentField(ScreenAction.ActionEpsilon.INSTANCE);
                    } else {
                        Analytics.endDuration("ma_kyc_personal_place_of_birth_duration");
                        fragment.setCurrentField(ScreenAction.ActionNu.INSTANCE);
                    }
                    return;
                }
            default:
                {
                    // RelationFragment takes the value through setCurrentState rather than
                    // setCurrentField, but receives the same kind of ScreenAction: ActionSigma
                    // while focused and ActionNu once focus leaves.
                    RelationFragment fragment = (RelationFragment) this.owner;
                    if (z) {
                        fragment.setCurrentState(ScreenAction.ActionSigma.INSTANCE);
                        Analytics.startDuration("ma_kyc_relation_relative_name_duration");
                    } else {
                        fragment.setCurrentState(ScreenAction.ActionNu.INSTANCE);
                        Analytics.endDuration("ma_kyc_relation_relative_name_duration");
                    }
                    return;
                }
        }
    }
}
