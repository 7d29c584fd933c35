/*
 * Submits the map it is invoked with, together with the activity's secret key, as an enable
 * request. It first notifies the shared static AuthState.callback if one is registered. It then
 * shows loading and sends the request through the presenter's ApiClient, and EnableGAuthCallback
 * reports the outcome to the view.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import app.api3.ApiClient;

import firebase.auth.AuthState;

import calls.ApiCall;

import config.RemoteConfig;

import app.kyc.identity.ChooseIdentityPresenter;

import tasks.ApiTask;

import app.verification.VerificationState;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class GAuthSubmitFunction implements Function1 {
    public final GAuthActivity activity;

    public GAuthSubmitFunction(GAuthActivity gAuthActivity) {
        this.activity = gAuthActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        GAuthActivity gAuthActivity = this.activity;
        Map map = (Map) obj;
        int i = GAuthActivity.DEFAULT_FLAG;
        AuthState.ResultCallback resultCallback = AuthState.callback;
        if (resultCallback != null) {
            // The shared listener hears true, FALSE and no map before the request is sent, so it
            // learns of the submission whatever the response turns out to be.
            resultCallback.onResult(true, Boolean.FALSE, null);
        }
        ChooseIdentityPresenter chooseIdentityPresenter = gAuthActivity.presenter;
        String str = gAuthActivity.secretKey;
        ((GAuthView) chooseIdentityPresenter.view).showLoading();
        ApiClient apiClient = chooseIdentityPresenter.storage;
        EnableGAuthCallback enableGAuthCallback = new EnableGAuthCallback(chooseIdentityPresenter);
        HashMap<RemoteConfig.Key, RemoteConfig.Entry> cache = RemoteConfig.cache;
        // The remote flag picks between two request types built from the same key, map and tag 3;
        // both run through localStore with the same callback.
        if ((Boolean) VerificationState.sourceOfFundsEnabledAlias.getValue()) {
            apiClient.localStore.execute(new ApiTask(apiClient, str, null, map, 3), enableGAuthCallback);
        } else {
            apiClient.localStore.execute(new ApiCall(apiClient, str, null, map, 3), enableGAuthCallback);
        }
        // The outcome arrives later through EnableGAuthCallback, so the function itself returns no
        // value.
        return null;
    }
}
