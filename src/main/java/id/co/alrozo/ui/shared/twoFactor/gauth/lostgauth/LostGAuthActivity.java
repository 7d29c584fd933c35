/*
 * Screen for reporting lost two-factor access. It collects an email, a phone number from a
 * CustomEditTextCountry fragment and, outside the settings flow, a two-factor value. A remote flag
 * read through isSettingsFlow picks the path: the settings flow hides the two-factor field and
 * lost-phone button and puts verificationUseCase into callback mode on continue, while the other
 * flow calls presenter.submitLostGAuth. Results arrive through the LostGAuthView methods, which
 * report to the static AuthState.callback when one is set and queue dialogs until the activity is
 * resumed.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import firebase.auth.AuthState;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import config.RemoteConfig;

import app.dialog.ActionDialog;

import dialogmodel.ButtonType;
import dialogmodel.DialogType;
import dialogmodel.TextType;

import app.auth.model.ErrorType;

import app.dialog3.AppHelper;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase;
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.twoFactor.LostGAuthResponse;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.main.account.unlock.UnlockResultHandler;
import id.co.alrozo.ui.shared.twoFactor.wd_field.TwoFactorField;

import app.navigation2.NavigationHelper;

import responses.FailureCounter;

import app.verification.VerificationState;

import java.util.ArrayList;
import java.util.HashMap;

public class LostGAuthActivity extends BaseActivity implements LostGAuthView {
    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.btLostPhoneNumber)
    public Button btLostPhoneNumber;
    /**
     * This field is a fragment, not a ButterKnife-bound view; onCreate looks it up in the fragment
     * manager, so it is null before then.
     */
    public CustomEditTextCountry phoneNumberField;
    public LostGAuthPresenter presenter;
    @BindView(R.id.etEmail)
    public EditText etEmail;
    @BindView(R.id.twoFactorField)
    public TwoFactorField twoFactorField;
    /**
     * Built with the activity; onCreate sets its onFlowResult handler, and onContinueClick
     * switches it to callback mode in the settings flow.
     */
    public final NewVerificationUseCase verificationUseCase = new NewVerificationUseCase(this, "LOST_GA", "reset_gauth", "", false);

    /**
     * Outside the settings flow, mirrors the phone field in the two-factor field: an empty phone
     * number restores the default number, otherwise the value of getFullPhoneNumber is shown. In
     * the settings flow that field is hidden and nothing changes.
     */
    public static void refreshPhoneHint(LostGAuthActivity lostGAuthActivity) {
        if (!lostGAuthActivity.isSettingsFlow()) {
            if (TextUtils.isEmpty(lostGAuthActivity.phoneNumberField.getPhoneNumber())) {
                lostGAuthActivity.twoFactorField.showDefaultNumber();
            } else {
                lostGAuthActivity.twoFactorField.setCustomNumberLostGauth(lostGAuthActivity.phoneNumberField.getFullPhoneNumber());
            }
        }
    }

    /**
     * The flag is read afresh on every call rather than cached, and a null or false value both
     * mean the non-settings flow.
     */
    public final boolean isSettingsFlow() {
        Boolean bool = Boolean.TRUE;
        HashMap<RemoteConfig.Key, RemoteConfig.Entry> cache = RemoteConfig.cache;
        return bool.equals(VerificationState.addressEnabledAlias.getValue());
    }

    /**
     * Opens the phone-number change screen by class name, with CHANGE_DATA set to LOST_CREDENTIAL,
     * through NavigationHelper.
     */
    @OnClick
    public void onLostPhoneNumberClick() {
        HashMap hashMap = new HashMap();
        hashMap.put("CHANGE_DATA", "LOST_CREDENTIAL");
        NavigationHelper.startActivity(this, "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity", hashMap);
    }

    @OnClick
    public void onContinueClick() {
        // Resets the email border before checking, so a field fixed since the last attempt loses
        // its invalid look.
        this.etEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2));
        // Every check runs even after one fails, so all empty fields shake together; for example,
        // an empty email and an empty phone number both shake, and a single toast follows.
        boolean z = true;
        if (TextUtils.isEmpty(this.etEmail.getText())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(this.etEmail);
            this.etEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));
            z = false;
        }
        if (TextUtils.isEmpty(this.phoneNumberField.getPhoneNumber())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(this.phoneNumberField.requireView());
            this.phoneNumberField.requireView().setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));
            z = false;
        }
        // The two-factor value is required only outside the settings flow, the only case where
        // that field is visible.
        if (!isSettingsFlow() && TextUtils.isEmpty(this.twoFactorField.getFieldValue())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(this.twoFactorField);
            z = false;
        }
        if (!z) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, getString(R.string.form_invalid), 0).show();
        }
        if (z) {
            if (isSettingsFlow()) {
                this.verificationUseCase.setCallbackMode(true);
            } else {
                // The phone number goes in full form and the email with surrounding spaces
                // trimmed.
                this.presenter.submitLostGAuth(this.phoneNumberField.getFullPhoneNumber(), this.etEmail.getText().toString().trim(), this.twoFactorField.getSubmitValue());
            }
        }
    }

    @Override // id.co.alrozo.ui.bases.BaseActivity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lost_gauth);
        // Views must be bound before the visibility calls below touch twoFactorField and
        // btLostPhoneNumber.
        ButterKnife.bind(this);
        this.phoneNumberField = (CustomEditTextCountry) getSupportFragmentManager().findFragmentById(R.id.fragmentPhoneNumber);
        LostGAuthPresenter lostGAuthPresenter = new LostGAuthPresenter(this);
        this.presenter = lostGAuthPresenter;
        // The presenter gets this screen as its view, which is how results come back through the
        // LostGAuthView methods below.
        lostGAuthPresenter.view = this;
        if (isSettingsFlow()) {
            // 8 is View.GONE and 0 is View.VISIBLE; hiding the two-factor field here matches
            // onContinueClick skipping its check in the settings flow.
            this.twoFactorField.setVisibility(8);
            this.btLostPhoneNumber.setVisibility(8);
        } else {
            this.twoFactorField.setVisibility(0);
            this.btLostPhoneNumber.setVisibility(0);
            this.twoFactorField.showDefaultNumber();
        }
        this.phoneNumberField.setListener(new LostGAuthCallback(this));
        NewVerificationUseCase newVerificationUseCase = this.verificationUseCase;
        newVerificationUseCase.onFlowResult = new UnlockResultHandler(this, 1);
    }

    @Override // id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth.LostGAuthView
    public final void showLostGAuthResult(ResponseModel<LostGAuthResponse> responseModel, String str) {
        // Only the settings flow acts on this result; in the other flow the call does nothing.
        if (isSettingsFlow()) {
            HashMap hashMap = new HashMap();
            // The map collects error type to message; a repeated type keeps the last message, and
            // a null responseModel leaves the map empty.
            if (responseModel != null) {
                LostGAuthResponse response = responseModel.data;
                if (response != null && response.getErrorType() != null) {
                    for (ErrorType errorType : response.getErrorType()) {
                        hashMap.put(errorType.getType(), errorType.getMessage());
                    }
                } else if (str != null) {
                    // With no error types but a message, a failed-verification dialog is queued
                    // for the next resume.
                    getLifecycle().addObserver(new FailedVerificationDialogOnResume(this, str));
                }
            }
            // Called on every settings-flow result, with an empty map when no error types came
            // back; for example, a null responseModel sends false, FALSE and an empty map.
            AuthState.ResultCallback resultCallback = AuthState.callback;
            if (resultCallback != null) {
                resultCallback.onResult(false, Boolean.FALSE, hashMap);
            }
        }
    }

    @Override // id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth.LostGAuthView
    public final void showErrorMessage(String str) {
        // Only outside the settings flow: clears the two-factor input so it must be entered again,
        // then shows a warning dialog with the message and an OK button that does nothing further.
        if (!isSettingsFlow()) {
            this.twoFactorField.inputField.setText("");
            this.helper.showInfoDialog(AppHelper.resolveThemeAttr(R.attr.iconPopupWarning, this), getString(R.string.failed), str, "OK", new EmptyDismissCallback());
        }
    }

    @Override // id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth.LostGAuthView
    public final void showLostGAuthDialog(String title, String message) {
        // The shared listener is told first, with TRUE as the second argument, while the dialog
        // itself waits for the activity to resume.
        AuthState.ResultCallback resultCallback = AuthState.callback;
        if (resultCallback != null) {
            resultCallback.onResult(false, Boolean.TRUE, null);
        }
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override // androidx.lifecycle.LifecycleEventObserver
            public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                // Same resume pattern as FailedVerificationDialogOnResume: run once at the first
                // ON_RESUME, then detach.
                if (event == Lifecycle.Event.ON_RESUME) {
                    LostGAuthActivity.this.getLifecycle().removeObserver(this);
                    // The shared failure counter is reset to 0 when the success dialog is shown.
                    FailureCounter.count = 0;
                    ActionDialog.Builder builder = new ActionDialog.Builder();
                    ArrayList arrayList = new ArrayList();
                    String string = LostGAuthActivity.this.getString(R.string.general_i_understood);
                    LostGAuthSuccessListener lostGAuthSuccessListener = new LostGAuthSuccessListener(LostGAuthActivity.this);
                    arrayList.add(new ButtonType(R.style.ButtonPrimaryMatchWidth_Small, string, lostGAuthSuccessListener));
                    DialogType dialogType = new DialogType();
                    // The same title fills both the toolbar and the header.
                    dialogType.toolbarTitle = title;
                    dialogType.headerItem = 5;
                    dialogType.imageRes = 2131232273;
                    dialogType.headerTitle = title;
                    dialogType.description = new TextType(message, R.attr.design_system_dark_graylish_blue, 17, null, 8);
                    dialogType.buttonList = arrayList;
                    dialogType.isCancelable = false;
                    dialogType.canceledOnTouchOutside = false;
                    // Dismissal is routed to LostGAuthDismissListener, while the single button
                    // goes to LostGAuthSuccessListener.
                    builder.setOverrideDismissListener(new LostGAuthDismissListener(LostGAuthActivity.this));
                    builder.setDialogType(dialogType);
                    builder.setGravity(17);
                    builder.build().show(LostGAuthActivity.this.getSupportFragmentManager(), "");
                }
            }
        });
    }
}
