/*
 * Serves as an action callback and an activity-result callback for the auth screens, with the
 * constructor's type choosing the branch and the class the context must be. onAction handles type
 * 0 for ForgotPINActivity and any other type with a plain context; both launch the on-boarding
 * activity by class name in a fresh task. onActivityResult handles type 1 for LoginActivity,
 * handing a Google sign-in result to the login view model. Any other type is handled for
 * PinActivity, packing the PIN, device details and verification entries into JSON that is returned
 * to the caller.
 */
package app.pin;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.gson.Gson;

import app.network.ActionCallback;
import app.auth3.LoginViewModel;
import app.auth.google.GoogleSignInHelper;
import app.api4.ApiResult;
import app.verification3.KeyValueEntry;
import app.verification3.VerificationResultModel;
import app.register.RegisterBiometricResultModel;

import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity;
import id.co.alrozo.feature.auth.ui.login.LoginActivity;
import id.co.alrozo.feature.auth.ui.pin.PinActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class OnboardingNavigator implements ActionCallback, ActivityResultCallback<ActivityResult> {
    public final int type;
    public final Context context;

    public OnboardingNavigator(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    @Override // app.network.ActionCallback
    public final void onAction() {
        switch (this.type) {
            case 0:
                {
                    ForgotPINActivity activity = (ForgotPINActivity) this.context;
                    Context activityContext = activity.getActivityContext();
                    Intent intent;
                    // If there is no activity context, intent stays null, and startActivity below
                    // is reached only when a second call to getActivityContext returns non-null.
                    if (activityContext != null) {
                        intent = new Intent();
                        intent.setClassName(activityContext.getPackageName(),
                                "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity");
                    } else {
                        intent = null;
                    }
                    if (intent != null) {
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                        intent.setFlags(268468224);
                    }
                    Context startContext = activity.getActivityContext();
                    if (startContext != null) {
                        startContext.startActivity(intent);
                    }
                    return;
                }
            default:
                {
                    // This branch uses the stored context as it is, so it needs no activity;
                    // FLAG_ACTIVITY_NEW_TASK is what lets a non-activity context start an
                    // activity.
                    Context safeContext = this.context;
                    Intent intent = new Intent();
                    intent.setClassName(safeContext.getPackageName(),
                            "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity");
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    intent.setFlags(268468224);
                    safeContext.startActivity(intent);
                    return;
                }
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        int i = this.type;
        Context context = this.context;
        switch (i) {
            case 1:
                {
                    LoginActivity activity = (LoginActivity) context;
                    ActivityResult result = (ActivityResult) obj;
                    // The in-progress flag is cleared on every result, including a cancelled one,
                    // so AuthClickListener accepts the next Google button tap.
                    activity.setLoggingIn(false);
                    // -1 is Activity.RESULT_OK
                    if (result.getResultCode() == -1) {
                        Context activityContext = activity.getActivityContext();
                        if (activityContext != null) {
                            LoginViewModel viewModel = activity.getViewModel();
                            GoogleSignInHelper helper = new GoogleSignInHelper(activityContext);
                            Intent data = result.getData();
                            if (data != null) {
                                // Loading is posted to the login result before the use case is
                                // called, so observers see the loading state first.
                                viewModel.get_loginResult().setValue(new ApiResult.Loading<>());
                                viewModel.getAuthUseCase().signInWithIntent(activityContext, data, helper);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    PinActivity activity = (PinActivity) context;
                    ActivityResult result = (ActivityResult) obj;
                    // -1 is Activity.RESULT_OK
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            String value = null;
                            // The default model stays in place when the value extra is missing or
                            // empty; otherwise the model parsed from the JSON string replaces it.
                            VerificationResultModel model = new VerificationResultModel();
                            BaseBundle extras = data.getExtras();
                            if (extras != null) {
                                value = extras.getString("value");
                            }
                            if (value != null && value.length() != 0) {
                                model = new Gson().fromJson(value, VerificationResultModel.class);
                            }
                            Gson gson = new Gson();
                            String pin = activity.pin;
                            String deviceId = activity.deviceId;
                            // Null device id, user id and device name become empty strings; pin is
                            // passed on unchanged.
                            String deviceIdValue = deviceId == null ? "" : deviceId;
                            String userId = activity.userId;
                            String userIdValue = userId == null ? "" : userId;
                            String deviceName = activity.deviceName;
                            String deviceNameValue = deviceName == null ? "" : deviceName;
                            ArrayList<KeyValueEntry> entries = model.items;
                            HashMap<String, String> map = new HashMap<>();
                            // A null item list is treated as empty, and a repeated key keeps its
                            // last value, e.g. entries (a,1) then (a,2) give {a=2}.
                            for (KeyValueEntry entry : entries == null ? new ArrayList<KeyValueEntry>() : entries) {
                                map.put(entry.key, entry.value);
                            }
                            String json = gson.toJson(new RegisterBiometricResultModel(pin, deviceIdValue,
                                    userIdValue, deviceNameValue, map));
                            Intent intent = new Intent();
                            intent.putExtra("register_biometric_intent", json);
                            // Finishing with RESULT_OK hands the JSON under
                            // register_biometric_intent to the caller that launched PinActivity
                            // for a result.
                            activity.setResult(-1, intent);
                            activity.finish();
                        }
                    }
                    return;
                }
        }
    }
}
