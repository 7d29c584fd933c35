/*
 * Handles three activity results chosen by the type fixed at construction, casting the owner to
 * the matching activity. Type 0 takes the signed-data result on the add-address screen: OK stores
 * the signature in VerificationFlow's shared params and then submits or hands off to the email_pin
 * callback, code 100 switches to the gauth_pin callback, and other codes reset the flow. Type 1
 * closes withdrawal step 1 on OK. Any other type stores the PIN on step 2 and then submits, starts
 * biometric verification or starts general verification.
 */
package addaddress;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity;
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity;
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity;

import app.main2.BaseActivity2;
import app.verification4.VerificationFlow;
import app.withdraw.model.RequestParams;
import app.signin.SignInRepository;
import app.auth.model.LoginState;
import app.liveness.callback.BiometricHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawResultHandler implements ActivityResultCallback<ActivityResult> {
    /**
     * 0 needs a CoinAddAddressActivity owner, 1 a CoinWDStep1Activity and any other value a
     * CoinWDStep2Activity; a mismatch throws ClassCastException at the cast.
     */
    public final int type;
    public final BaseActivity2 owner;

    public WithdrawResultHandler(BaseActivity2 baseActivity2, int i) {
        this.type = i;
        this.owner = baseActivity2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        switch (this.type) {
            case 0:
                CoinAddAddressActivity coinAddAddressActivity = (CoinAddAddressActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(coinAddAddressActivity, "this$0");
                int resultCode = activityResult.getResultCode();
                // Non-OK codes are tested first: 100 has its own branch and every other code,
                // including cancel, resets; the OK case comes last.
                if (resultCode != -1) {
                    if (resultCode != 100) {
                        // Clears the live result, then resets the flow and the default PIN states,
                        // each behind an addressHandler check that throws if it is unset.
                        coinAddAddressActivity.getViewModel().resultLiveData.setValue(null);
                        if (coinAddAddressActivity.addressHandler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_addressManagementHandler");
                            throw null;
                        }
                        VerificationFlow.resetState();
                        if (coinAddAddressActivity.addressHandler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_addressManagementHandler");
                            throw null;
                        }
                        VerificationFlow.setDefaultPinStates();
                    } else {
                        LoginState loginState = (LoginState) SignInRepository.accountLiveDataView.getValue();
                        // The gauth_pin flag is rewritten from the current login state before its
                        // callback runs; a null login state stores FALSE.
                        VerificationFlow.verificationStates.put("gauth_pin", Boolean.valueOf(loginState != null && loginState.isGauthEnabled()));
                        VerificationFlow verificationFlow = coinAddAddressActivity.addressHandler;
                        if (verificationFlow == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_addressManagementHandler");
                            throw null;
                        }
                        Function0<Unit> function0 = verificationFlow.callbacks.get("gauth_pin");
                        if (function0 != null) {
                            function0.invoke();
                        }
                        // After the callback the live result and the shared signed value are
                        // cleared, so the params carry no signature afterwards.
                        coinAddAddressActivity.getViewModel().resultLiveData.setValue(null);
                        VerificationFlow.verificationState.value = null;
                    }
                } else {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        RequestParams requestParams = VerificationFlow.verificationState;
                        BaseBundle extras = data.getExtras();
                        String string;
                        // A missing extras bundle or data_sign extra stores an empty string, not
                        // null.
                        if (extras == null || (string = extras.getString("data_sign")) == null) {
                            string = "";
                        }
                        requestParams.value = string;
                        Object gauthState = VerificationFlow.verificationStates.get("gauth_pin");
                        Boolean enabled = Boolean.TRUE;
                        // As in AddressResultHandler, direct submit needs both flags to be other
                        // than Boolean.TRUE, and either flag being TRUE leads to the email_pin
                        // callback even when only gauth_pin is set.
                        if (!Intrinsics.areEqual(gauthState, enabled) && !Intrinsics.areEqual(VerificationFlow.verificationStates.get("email_pin"), enabled)) {
                            coinAddAddressActivity.getViewModel().submitParams(requestParams);
                            coinAddAddressActivity.submitForm();
                        } else {
                            VerificationFlow verificationFlow2 = coinAddAddressActivity.addressHandler;
                            if (verificationFlow2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("_addressManagementHandler");
                                throw null;
                            }
                            Function0<Unit> function02 = verificationFlow2.callbacks.get("email_pin");
                            if (function02 != null) {
                                function02.invoke();
                            }
                        }
                    }
                }
                return;
            case 1:
                CoinWDStep1Activity coinWDStep1Activity = (CoinWDStep1Activity) this.owner;
                ActivityResult activityResult2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(coinWDStep1Activity, "this$0");
                // Only OK finishes step 1; any other code leaves it open.
                if (activityResult2.getResultCode() == -1) {
                    coinWDStep1Activity.finish();
                    return;
                }
                return;
            default:
                CoinWDStep2Activity coinWDStep2Activity = (CoinWDStep2Activity) this.owner;
                ActivityResult activityResult3 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(coinWDStep2Activity, "this$0");
                if (activityResult3.getResultCode() == -1) {
                    Intent data2 = activityResult3.getData();
                    if (data2 != null) {
                        // The PIN extra may be null and is passed on as is.
                        coinWDStep2Activity.setPin(data2.getStringExtra("KEY_NAME_PIN_CALLBACK"));
                        // The activity's biometric flag is tested first; only when it is off are
                        // the helper's own states checked.
                        if (coinWDStep2Activity.isBiometricEnabled()) {
                            coinWDStep2Activity.submitWithdrawal();
                        } else {
                            BiometricHelper biometricHelper = coinWDStep2Activity.biometricHandler;
                            if (biometricHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("biometricHandler");
                                throw null;
                            }
                            // Biometric verification starts only if the helper is active and then
                            // enrolled, returning at once; any other case falls through to general
                            // verification. Each helper read throws if biometricHandler is unset.
                            if (biometricHelper.isBiometricActive()) {
                                BiometricHelper biometricHelper2 = coinWDStep2Activity.biometricHandler;
                                if (biometricHelper2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("biometricHandler");
                                    throw null;
                                }
                                if (biometricHelper2.isEnrolled()) {
                                    coinWDStep2Activity.startBiometricVerify();
                                    return;
                                }
                            }
                            coinWDStep2Activity.startVerificationActivity();
                        }
                    }
                }
                return;
        }
    }
}
