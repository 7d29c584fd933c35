/*
 * Receives activity results during the second step of a coin withdrawal. On success, it stores the
 * returned PIN or verification data on the activity and then calls submitWithdrawal. A result code
 * other than -1 (Activity.RESULT_OK) or a null data intent drops the result, and nothing is
 * submitted.
 */
package coin.withdraw.callbacks;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.gson.Gson;

import app.verification3.KeyValueEntry;
import app.verification3.VerificationResultModel;

import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity;

import java.util.HashMap;

// Kind 0 takes the PIN callback, any other kind the verification key/value result.
public final class WithdrawResultHandler implements ActivityResultCallback<ActivityResult> {

    public final int kind;
    public final CoinWDStep2Activity activity;

    public WithdrawResultHandler(CoinWDStep2Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            case 0: {
                CoinWDStep2Activity activity = this.activity;
                ActivityResult activityResult = (ActivityResult) result;

                int flags = CoinWDStep2Activity.DEFAULT_INT;

                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        // The PIN is set before submitting so the submission can read it; a
                        // missing extra sets null.
                        activity.setPin(intent.getStringExtra("KEY_NAME_PIN_CALLBACK"));
                        activity.submitWithdrawal();
                    }
                }
                return;
            }
            default: {
                CoinWDStep2Activity activity = this.activity;
                ActivityResult activityResult = (ActivityResult) result;

                int flags = CoinWDStep2Activity.DEFAULT_INT;

                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {

                        // This default model is used unchanged when the "value" extra is absent or
                        // empty.
                        VerificationResultModel auth = new VerificationResultModel();

                        BaseBundle extras = intent.getExtras();

                        String json;
                        if (extras != null) {
                            json = extras.getString("value");
                        } else {
                            json = null;
                        }

                        // Only a non-empty JSON string is parsed into the model through Gson.
                        if (json != null && json.length() != 0) {
                            auth = (VerificationResultModel) new Gson().fromJson(json, VerificationResultModel.class);
                        }

                        HashMap<String, String> authMap = new HashMap<>();

                        // Each entry becomes a map key; a repeated key keeps the value from its
                        // last occurrence.
                        for (KeyValueEntry entry : auth.items) {
                            authMap.put(entry.key, entry.value);
                        }

                        // As in the PIN branch, the verification data is stored on the activity
                        // before the withdrawal is submitted.
                        activity.setTwoFactorData(authMap);

                        activity.submitWithdrawal();
                    }
                }
                return;
            }
        }
    }
}
