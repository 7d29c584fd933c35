/*
 * Focus handler shared by five KYC form screens and chosen by kind: 0 identity, 1 immigration
 * document, 2 address, 3 financial, and any other value personal. Gaining focus starts a named
 * analytics timer and moves the screen's state to the focused field. Losing focus stops that same
 * timer and resets the state to Idle or None. On focus, the identity and immigration branches also
 * restore the input's valid background and hide its helper text.
 */
package identity;

import android.view.View;
import android.widget.EditText;

import analytics.Analytics;
import app.main2.BaseFragment;
import app.screenstate.ScreenAction;
import app.screenstate.ScreenKind;
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment;
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment;
import runtime.Intrinsics;
import ui.binding4.IdentityLayoutBinding;
import ui.binding4.MixedFormBinding;
import unnamed.InputFieldStyles;
import androidx.viewbinding.ViewBinding;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final BaseFragment fragment;

    /**
     * The kind decides which cast onFocusChange makes. Pairing it with the wrong fragment class
     * throws ClassCastException on the first focus change.
     */
    public FocusChangeListener(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (kind) {
            case 0:
                IdentityFragment identityFragment = (IdentityFragment) this.fragment;
                Intrinsics.checkNotNullParameter(identityFragment, "this$0");
                // Error styling is cleared before tracking starts, so a field previously marked
                // invalid looks normal while the user edits it.
                if (z) {
                    ViewBinding viewBinding = identityFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    IdentityLayoutBinding identityLayoutBinding = (IdentityLayoutBinding) viewBinding;
                    EditText etNik = identityLayoutBinding.etNik;
                    Intrinsics.checkNotNullExpressionValue(etNik, "etNik");
                    InputFieldStyles.setValidBackground(etNik);
                    // 8 is View.GONE, so the info text also stops taking layout space.
                    identityLayoutBinding.nikInfoText.setVisibility(8);
                    identityFragment.ocrState = ScreenKind.Nik.INSTANCE;
                    // The timer name matches the stopTimer call below, so each focus and blur pair
                    // times one editing session on this field.
                    Analytics.startTimer("ma_kyc_step_1_ocr_nik_duration");
                    return;
                }
                // On blur, only the state and timer change; the field's background and info text
                // stay as they were.
                identityFragment.ocrState = ScreenKind.Idle.INSTANCE;
                Analytics.stopTimer("ma_kyc_step_1_ocr_nik_duration");
                return;
            case 1:
                ImmigrationDocumentFragment immigrationFragment = (ImmigrationDocumentFragment) this.fragment;
                Intrinsics.checkNotNullParameter(immigrationFragment, "this$0");
                if (z) {
                    ViewBinding documentViewBinding = immigrationFragment.getBinding();
                    Intrinsics.checkNotNull(documentViewBinding);
                    MixedFormBinding mixedFormBinding = (MixedFormBinding) documentViewBinding;
                    EditText etNiora = mixedFormBinding.input;
                    Intrinsics.checkNotNullExpressionValue(etNiora, "etNiora");
                    InputFieldStyles.setValidBackground(etNiora);
                    mixedFormBinding.subtitleText.setVisibility(8);
                    // Unlike the identity case, the state is changed through setDocumentState
                    // rather than by a direct field write.
                    immigrationFragment.setDocumentState(ScreenKind.Niora.INSTANCE);
                    Analytics.startTimer("ma_kyc_step_1_kitas_niora_duration");
                    return;
                }
                immigrationFragment.setDocumentState(ScreenKind.Idle.INSTANCE);
                Analytics.stopTimer("ma_kyc_step_1_kitas_niora_duration");
                return;
            case 2:
                AddressFragment addressFragment = (AddressFragment) this.fragment;
                Intrinsics.checkNotNullParameter(addressFragment, "this$0");
                if (z) {
                    // The address branch resets no background or helper text; only the step state
                    // and timing change.
                    addressFragment.setStep(ScreenAction.AddressDetail.INSTANCE);
                    Analytics.startTimer("ma_kyc_address_detail_duration");
                    return;
                }
                addressFragment.setStep(ScreenAction.None.INSTANCE);
                Analytics.stopTimer("ma_kyc_address_detail_duration");
                return;
            case 3:
                FinancialFragment financialFragment = (FinancialFragment) this.fragment;
                Intrinsics.checkNotNullParameter(financialFragment, "this$0");
                if (z) {
                    // Here the timer starts before the field state is set, and on blur it stops
                    // before the state returns to None. This is the reverse order of the identity
                    // and immigration branches.
                    Analytics.startTimer("ma_kyc_financial_npwp_duration");
                    financialFragment.setCurrentField(ScreenAction.Npwp.INSTANCE);
                    return;
                } else {
                    Analytics.stopTimer("ma_kyc_financial_npwp_duration");
                    financialFragment.setCurrentField(ScreenAction.None.INSTANCE);
                    return;
                }
            // Every kind outside 0 to 3 lands here, so an unexpected kind is treated as the
            // personal screen and cast to PersonalFragment.
            default:
                PersonalFragment personalFragment = (PersonalFragment) this.fragment;
                Intrinsics.checkNotNullParameter(personalFragment, "this$0");
                if (z) {
                    Analytics.startTimer("ma_kyc_personal_full_name_duration");
                    personalFragment.setCurrentField(ScreenAction.FullName.INSTANCE);
                    return;
                } else {
                    Analytics.stopTimer("ma_kyc_personal_full_name_duration");
                    personalFragment.setCurrentField(ScreenAction.None.INSTANCE);
                    return;
                }
        }
    }
}
