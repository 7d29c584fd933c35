/*
 * Handles two activity results for the add-address screen, chosen by the type fixed at
 * construction. Type 0 takes the PIN callback result: it stores the PIN in VerificationFlow's
 * shared request params, then runs the signed_data callback, runs the email_pin callback or
 * submits the form directly, and a non-OK result resets the flow. Any other type puts scanned QR
 * text into the scan result view or shows a failure toast. State passes through VerificationFlow's
 * static fields and the activity's addressHandler, biometricFallback and view model.
 */
package addaddress;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.R;
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity;

import app.withdraw.model.RequestParams;
import app.verification4.VerificationFlow;
import toast.ToastHelper;
import viewbinding.AddAddressBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class AddressResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final CoinAddAddressActivity activity;

    public AddressResultHandler(CoinAddAddressActivity coinAddAddressActivity, int i) {
        this.type = i;
        this.activity = coinAddAddressActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        switch (this.type) {
            case 0:
                CoinAddAddressActivity coinAddAddressActivity = this.activity;
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(coinAddAddressActivity, "this$0");
                // -1 is Activity.RESULT_OK; an OK result without a data intent does nothing, not
                // even a reset.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        RequestParams requestParams = VerificationFlow.verificationState;
                        // The PIN extra may be null and is stored as is; the shared params keep it
                        // for the later submit.
                        requestParams.key = data.getStringExtra("KEY_NAME_PIN_CALLBACK");
                        // The signed-data step runs only when a biometric is enrolled and
                        // active, and no biometric fallback has happened. Otherwise the
                        // PIN-only path runs.
                        if ((coinAddAddressActivity.getHelper().isEnrolled() && coinAddAddressActivity.getHelper().isBiometricActive()) && !coinAddAddressActivity.biometricFallback) {
                            VerificationFlow verificationFlow = coinAddAddressActivity.addressHandler;
                            // addressHandler is a late-initialised field; reading it while unset
                            // throws UninitializedPropertyAccessException instead of yielding
                            // null.
                            if (verificationFlow == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("_addressManagementHandler");
                                throw null;
                            }
                            // A missing signed_data entry means nothing runs and the result is
                            // dropped without error.
                            Function0<Unit> function0 = verificationFlow.callbacks.get("signed_data");
                            if (function0 != null) {
                                function0.invoke();
                            }
                        } else {
                            // The PIN-only path clears the live result and the signed value, which
                            // WithdrawResultHandler fills from data_sign, so this submit carries
                            // no signed value; resetting biometricFallback lets the next PIN
                            // result try the signed-data path again.
                            coinAddAddressActivity.getViewModel().resultLiveData.setValue(null);
                            requestParams.value = null;
                            coinAddAddressActivity.biometricFallback = false;
                            Object gauthState = VerificationFlow.verificationStates.get("gauth_pin");
                            Boolean enabled = Boolean.TRUE;
                            // Submits directly only when neither gauth_pin nor email_pin is
                            // exactly Boolean.TRUE; missing or null entries count as off. For
                            // example gauth_pin TRUE with email_pin FALSE still goes to the
                            // email_pin callback, not a gauth one.
                            if (!Intrinsics.areEqual(gauthState, enabled) && !Intrinsics.areEqual(VerificationFlow.verificationStates.get("email_pin"), enabled)) {
                                // Params reach the view model before submitForm runs.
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
                } else {
                    // Each handler check runs before the matching static call, so an unset
                    // addressHandler throws before any state is reset.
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
                }
                return;
            default:
                CoinAddAddressActivity coinAddAddressActivity2 = this.activity;
                ActivityResult activityResult2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(coinAddAddressActivity2, "this$0");
                if (activityResult2.getResultCode() == -1) {
                    Intent data2 = activityResult2.getData();
                    if (data2 != null) {
                        Object viewBinding = coinAddAddressActivity2.getBinding();
                        // getBinding returns an Object, so it is checked non-null and cast to
                        // AddAddressBinding; an OK scan without data leaves the view unchanged.
                        Intrinsics.checkNotNull(viewBinding);
                        ((AddAddressBinding) viewBinding).scanResultView.setText(data2.getStringExtra("SCAN_RESULT"));
                        return;
                    }
                    return;
                }
                // Any non-OK scan result, including a cancel, shows the failed-scan message.
                String string = coinAddAddressActivity2.getResources().getString(R.string.msg_failed_scan_qr);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(id.c\u2026tring.msg_failed_scan_qr)");
                ToastHelper.showToast(coinAddAddressActivity2, string, 104, false, 0, 24);
                return;
        }
    }
}
