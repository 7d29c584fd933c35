/*
 * Handles the submit button of GAuthActivity. It hides the keyboard and maps the activity's
 * calledFrom value to an action code. Depending on that code it either sends a request through the
 * presenter's ApiClient or returns the entered code to the calling screen. Requests show loading
 * first and report through DisableGAuthCallback, AccountActionCallback or VerifyPinCallback. Every
 * path ends with exactly one sendGAuthMaRequest("ma_2fa_user_submit", calledFrom) call.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.api3.ApiClient;
import api.CodeRequest;
import api.DvClientEvent;
import api.PinCodeRequest;
import app.api3.SendPinRequest;
import api.VerifyPinRequest;

import config.RemoteConfig;

import app.kyc.identity.ChooseIdentityPresenter;

import session.SessionManager;

import app.verification.VerificationState;

import java.util.HashMap;

public final class SubmitClickListener implements View.OnClickListener {
    public final GAuthActivity activity;

    public SubmitClickListener(GAuthActivity gAuthActivity) {
        this.activity = gAuthActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        IBinder windowToken = this.activity.getCurrentFocus().getWindowToken();
        // Action codes: VERIFY 0, INTENT_DISABLE_GAUTH 1, RECOVERY_ACCOUNT 2, INTENT_ENABLE_GAUTH
        // 3, DELETE_ACCOUNT 4, any other value -1. A null calledFrom makes the string switch throw
        // NullPointerException.
        int action = 0;
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        String calledFrom = this.activity.calledFrom;
        switch (calledFrom) {
            case "VERIFY":
                break;
            case "INTENT_DISABLE_GAUTH":
                action = 1;
                break;
            case "RECOVERY_ACCOUNT":
                action = 2;
                break;
            case "INTENT_ENABLE_GAUTH":
                action = 3;
                break;
            case "DELETE_ACCOUNT":
                action = 4;
                break;
            default:
                action = -1;
                break;
        }
        // The nested tests route each code: 0 to the PIN check at the bottom, 1 to the disable
        // request in the else branch, 3 to the enable request, 2 and 4 to returning the code, and
        // -1 to the submit event alone.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        GAuthActivity gAuthActivity = this.activity;
                        ChooseIdentityPresenter chooseIdentityPresenter = gAuthActivity.presenter;
                        String secretKey = gAuthActivity.secretKey;
                        String code = gAuthActivity.pvGAuth.getText().toString();
                        ((GAuthView) chooseIdentityPresenter.view).showLoading();
                        ApiClient apiClient = chooseIdentityPresenter.storage;
                        AccountActionCallback accountActionCallback = new AccountActionCallback(chooseIdentityPresenter);
                        HashMap<RemoteConfig.Key, RemoteConfig.Entry> cache = RemoteConfig.cache;
                        // The remote flag picks one of two request types built from the same
                        // secret key, entered code and tag 1; both report to
                        // AccountActionCallback.
                        if ((Boolean) VerificationState.sourceOfFundsEnabledAlias.getValue()) {
                            apiClient.localStore.execute(new PinCodeRequest(apiClient, secretKey, code, 1), accountActionCallback);
                            // This branch sends the submit event and returns by itself, so it
                            // never reaches the shared event call at the end.
                            GAuthActivity gAuthActivity2 = this.activity;
                            gAuthActivity2.sendGAuthMaRequest("ma_2fa_user_submit", gAuthActivity2.calledFrom);
                            return;
                        }
                        apiClient.localStore.execute(new SendPinRequest(apiClient, secretKey, code, 1), accountActionCallback);
                        GAuthActivity gAuthActivity2 = this.activity;
                        gAuthActivity2.sendGAuthMaRequest("ma_2fa_user_submit", gAuthActivity2.calledFrom);
                        return;
                    }
                    // Besides 4, only -1 reaches this point; it sends the event and returns, so an
                    // unknown caller gets no request and no result.
                    if (action != 4) {
                        GAuthActivity gAuthActivity = this.activity;
                        gAuthActivity.sendGAuthMaRequest("ma_2fa_user_submit", gAuthActivity.calledFrom);
                        return;
                    }
                }
                // RECOVERY_ACCOUNT and DELETE_ACCOUNT end up here. The entered code and otpType
                // "gauth_pin" are added to the intent that started this screen, which is returned
                // with result -1 (Activity.RESULT_OK). The event below still fires after finish().
                Intent intent = this.activity.getIntent();
                intent.putExtra("code", this.activity.pvGAuth.getText().toString());
                intent.putExtra("otpType", "gauth_pin");
                this.activity.setResult(-1, intent);
                this.activity.finish();
            } else {
                GAuthActivity gAuthActivity = this.activity;
                ChooseIdentityPresenter chooseIdentityPresenter = gAuthActivity.presenter;
                String code = gAuthActivity.pvGAuth.getText().toString();
                ((GAuthView) chooseIdentityPresenter.view).showLoading();
                ApiClient apiClient = chooseIdentityPresenter.storage;
                DisableGAuthCallback disableGAuthCallback = new DisableGAuthCallback(chooseIdentityPresenter);
                HashMap<RemoteConfig.Key, RemoteConfig.Entry> cache = RemoteConfig.cache;
                // Disabling sends only the entered code, without the secret key; the flag picks
                // which of two request types carries it.
                if ((Boolean) VerificationState.sourceOfFundsEnabledAlias.getValue()) {
                    apiClient.localStore.execute(new DvClientEvent(apiClient, code, 2), disableGAuthCallback);
                } else {
                    apiClient.localStore.execute(new CodeRequest(apiClient, code, 4), disableGAuthCallback);
                }
            }
        } else if (this.activity.pvGAuth.getText() != null) {
            GAuthActivity gAuthActivity = this.activity;
            ChooseIdentityPresenter chooseIdentityPresenter = gAuthActivity.presenter;
            String code = gAuthActivity.pvGAuth.getText().toString();
            String pin = this.activity.pin;
            ((GAuthView) chooseIdentityPresenter.view).showLoading();
            ApiClient apiClient = chooseIdentityPresenter.storage;
            String userId = SessionManager.getInstance().getUserId();
            VerifyPinCallback verifyPinCallback = new VerifyPinCallback(chooseIdentityPresenter);
            apiClient.localStore.execute(new VerifyPinRequest(2, apiClient, userId, pin, code), verifyPinCallback);
        }
        // Shared exit for actions 0, 1, 2 and 4; actions 3 and -1 returned earlier after their own
        // event call, so each click sends the event once.
        GAuthActivity gAuthActivity6 = this.activity;
        gAuthActivity6.sendGAuthMaRequest("ma_2fa_user_submit", gAuthActivity6.calledFrom);
    }
}
