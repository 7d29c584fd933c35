/*
 * Routes activity results for four screens through one callback, where the type fixed at
 * construction chooses both the branch and the activity class the owner is cast to. Type 0 parses
 * a JSON verification result into a key/value map, merges it into VerificationFlow's shared
 * request params and submits the add-address form, or resets the flow when not OK. Type 1 shows
 * the returned message on the address list. Type 2 fills the step-1 withdrawal form from a chosen
 * address or username. Any other type feeds signed data or code 100 into the step-2 withdrawal's
 * submit and verification steps.
 */
package addaddress;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.gson.Gson;

import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity;
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity;
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity;
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity;

import app.main2.BaseActivity2;
import app.verification3.VerificationResultModel;
import app.verification3.KeyValueEntry;
import app.withdraw.model.RequestParams;
import app.verification4.VerificationFlow;
import toast.ToastHelper;
import app.signin.SignInRepository;
import app.auth.model.LoginState;
import viewbinding.WithdrawBinding;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ResultDispatcher implements ActivityResultCallback<ActivityResult> {
    /**
     * Must match the owner's class: 0 with CoinAddAddressActivity, 1 with CoinListAddressActivity,
     * 2 with CoinWDStep1Activity, any other value with CoinWDStep2Activity; a mismatch throws
     * ClassCastException at the cast.
     */
    public final int type;
    public final BaseActivity2 owner;

    public ResultDispatcher(BaseActivity2 baseActivity2, int i) {
        this.type = i;
        this.owner = baseActivity2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        // str starts null and is reused: the JSON text in type 0, the fallback when type 1 has no
        // data, and the receiver name in type 2. str2 is the empty default for the signed data in
        // the last branch.
        String str = null;
        String str2 = "";
        switch (this.type) {
            case 0:
                CoinAddAddressActivity coinAddAddressActivity = (CoinAddAddressActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(coinAddAddressActivity, "this$0");
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        VerificationResultModel verificationResultModel = new VerificationResultModel();
                        BaseBundle extras = data.getExtras();
                        if (extras != null) {
                            str = extras.getString("value");
                        }
                        // An absent or empty value extra skips parsing and keeps the freshly
                        // constructed model.
                        if (!(str == null || str.length() == 0)) {
                            // Malformed JSON makes Gson throw JsonSyntaxException, and the literal
                            // null makes fromJson return null, which the next check turns into an
                            // exception.
                            Object fromJson = new Gson().fromJson(str, VerificationResultModel.class);
                            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(value, V\u2026nResultModel::class.java)");
                            verificationResultModel = (VerificationResultModel) fromJson;
                        }
                        HashMap hashMap = new HashMap<>();
                        // With duplicate keys the later item wins: items (a,1) then (a,2) give
                        // {a=2}.
                        for (KeyValueEntry keyValueEntry : verificationResultModel.items) {
                            hashMap.put(keyValueEntry.key, keyValueEntry.value);
                        }
                        RequestParams requestParams = VerificationFlow.verificationState;
                        // The merged map replaces the params of the shared verificationState,
                        // which is then handed to the view model before submitForm.
                        Map mergedParams = CoinAddAddressActivity.mergeParams(hashMap);
                        requestParams.params = mergedParams;
                        coinAddAddressActivity.getViewModel().submitParams(requestParams);
                        coinAddAddressActivity.submitForm();
                    }
                } else {
                    // Any non-OK code clears the live result, then resets VerificationFlow and
                    // restores default PIN states, each behind an addressHandler check that throws
                    // if it is unset.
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
                }
                return;
            case 1:
                CoinListAddressActivity coinListAddressActivity = (CoinListAddressActivity) this.owner;
                ActivityResult activityResult2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(coinListAddressActivity, "this$0");
                if (activityResult2.getResultCode() == -1) {
                    Intent data2 = activityResult2.getData();
                    // Without a data intent str, still null here, is used, so nothing is shown; a
                    // missing extra likewise shows no toast.
                    String stringExtra = data2 != null ? data2.getStringExtra("KEY_NAME_RESULT_ADD_ADDRESS_OR_USERNAME") : str;
                    if (stringExtra != null) {
                        ToastHelper.showToast(coinListAddressActivity, stringExtra, 101, false, 0, 24);
                    }
                }
                return;
            case 2:
                CoinWDStep1Activity coinWDStep1Activity = (CoinWDStep1Activity) this.owner;
                ActivityResult activityResult3 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(coinWDStep1Activity, "this$0");
                if (activityResult3.getResultCode() == -1) {
                    Intent data3 = activityResult3.getData();
                    // Each extra is read only when data3 exists; with no data all six values stay
                    // null and are written to the fields as such.
                    String stringExtra2 = data3 != null ? data3.getStringExtra("KEY_NAME_ADDRESS_ACCOUNT_ID") : null;
                    String stringExtra3 = data3 != null ? data3.getStringExtra("KEY_NAME_LABEL") : null;
                    String stringExtra4 = data3 != null ? data3.getStringExtra("KEY_NAME_WITHDRAWAL_ADDRESS") : null;
                    String stringExtra5 = data3 != null ? data3.getStringExtra("KEY_NAME_MEMO") : null;
                    String stringExtra6 = data3 != null ? data3.getStringExtra("KEY_NAME_WITHDRAWAL_USERNAME") : null;
                    if (data3 != null) {
                        str = data3.getStringExtra("KEY_NAME_WITHDRAWAL_RECEIVERNAME");
                    }
                    // areEqual is null-safe, so a null method goes to the else branch like any
                    // value other than address.
                    if (Intrinsics.areEqual(coinWDStep1Activity.getMethodWd(), "address")) {
                        Object viewBinding = coinWDStep1Activity.getBinding();
                        Intrinsics.checkNotNull(viewBinding);
                        ((WithdrawBinding) viewBinding).labelInput.setText(stringExtra3);
                        Object viewBinding2 = coinWDStep1Activity.getBinding();
                        Intrinsics.checkNotNull(viewBinding2);
                        ((WithdrawBinding) viewBinding2).addressInput.setText(stringExtra4);
                        // Only the address method records the chosen address, label and receiver
                        // name on the activity and clears direct withdrawal before showing the
                        // recipient.
                        coinWDStep1Activity.setDirectWd(false);
                        coinWDStep1Activity.addressSelected = stringExtra4;
                        coinWDStep1Activity.labelSelected = stringExtra3;
                        coinWDStep1Activity.receiverNameSelected = str;
                        coinWDStep1Activity.showSelectedRecipient(str, stringExtra3, stringExtra4);
                    } else {
                        // For other methods the label is cleared and the username extra goes into
                        // the address field.
                        Object viewBinding3 = coinWDStep1Activity.getBinding();
                        Intrinsics.checkNotNull(viewBinding3);
                        ((WithdrawBinding) viewBinding3).labelInput.setText("");
                        Object viewBinding4 = coinWDStep1Activity.getBinding();
                        Intrinsics.checkNotNull(viewBinding4);
                        ((WithdrawBinding) viewBinding4).addressInput.setText(stringExtra6);
                    }
                    // Memo and addressId are written in both branches, so a result lacking them
                    // replaces earlier values with null.
                    Object viewBinding5 = coinWDStep1Activity.getBinding();
                    Intrinsics.checkNotNull(viewBinding5);
                    ((WithdrawBinding) viewBinding5).memoInput.setText(stringExtra5);
                    coinWDStep1Activity.addressId = stringExtra2;
                }
                return;
            default:
                CoinWDStep2Activity coinWDStep2Activity = (CoinWDStep2Activity) this.owner;
                ActivityResult activityResult4 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(coinWDStep2Activity, "this$0");
                // Codes other than -1 and 100 leave step 2 unchanged.
                int resultCode = activityResult4.getResultCode();
                if (resultCode == -1) {
                    Intent data4 = activityResult4.getData();
                    if (data4 != null) {
                        BaseBundle extras2 = data4.getExtras();
                        if (extras2 != null) {
                            // A missing extras bundle or data_sign extra leaves str2 empty, so
                            // setSignedData gets an empty string, not null.
                            String dataSign = extras2.getString("data_sign");
                            if (dataSign != null) {
                                str2 = dataSign;
                            }
                        }
                        coinWDStep2Activity.setSignedData(str2);
                        if (coinWDStep2Activity.isBiometricEnabled()) {
                            coinWDStep2Activity.submitWithdrawal();
                        } else {
                            // Removes both entries that the code-100 branch below may add before
                            // verification starts.
                            coinWDStep2Activity.getVerificationList().remove("GAUTH");
                            coinWDStep2Activity.getVerificationList().remove("PHONE");
                            coinWDStep2Activity.startVerificationActivity();
                        }
                    }
                } else if (resultCode == 100) {
                    // Code 100: with biometrics, re-asks for the PIN through pinLauncher.
                    // Otherwise it adds GAUTH when gauth is enabled, else PHONE, and starts
                    // verification.
                    if (coinWDStep2Activity.isBiometricEnabled()) {
                        coinWDStep2Activity.startPinActivity(coinWDStep2Activity.getPinLauncher());
                    } else {
                        // A null login state counts as gauth off.
                        LoginState loginState = (LoginState) SignInRepository.accountLiveDataView.getValue();
                        if (loginState != null && loginState.isGauthEnabled()) {
                            coinWDStep2Activity.getVerificationList().add("GAUTH");
                        } else {
                            coinWDStep2Activity.getVerificationList().add("PHONE");
                        }
                        coinWDStep2Activity.startVerificationActivity();
                    }
                }
                return;
        }
    }
}
