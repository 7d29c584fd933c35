/*
 * Receives a verification flow's parameter map and, based on kind, either sends the account unlock
 * request or submits the lost-authenticator form. Both branches first call the AuthState callback,
 * if set, with (true, FALSE, null), then start the request. The activity is cast according to
 * kind, so kind 0 must come with an UnlockAccountActivity and any other kind with a
 * LostGAuthActivity, or the cast throws ClassCastException.
 */
package id.co.alrozo.ui.main.account.unlock;

import firebase.auth.AuthState;

import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth.LostGAuthActivity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import presenter.AccountChangePresenter;

import repository.AccountRepository;

import requests.UnlockAccountRequest;

public final class UnlockResultHandler implements Function1 {

    public final int kind;
    public final BaseActivity activity;

    public UnlockResultHandler(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        // Example: UnlockAccountActivity passes UNLOCK_MODE, which is 0, so its flow results take
        // the first case.
        switch (kind) {
            case 0: {
                final UnlockAccountActivity activity = (UnlockAccountActivity) this.activity;
                // The cast checks only that the result is a Map; its key and value types are not
                // checked here.
                Map<String, String> params = (Map<String, String>) o;
                AuthState.ResultCallback resultCallback = AuthState.callback;
                if (resultCallback != null) {
                    resultCallback.onResult(true, Boolean.FALSE, null);
                }
                AccountChangePresenter presenter = activity.presenter;
                ((UnlockAccountView) presenter.view).showLoading();
                AccountRepository repository = presenter.repository;
                UnlockPresenterCallback callback = new UnlockPresenterCallback(presenter);
                repository.requestExecutor.execute(new UnlockAccountRequest(repository, params), callback);
                // Returns null as the Function1 result, so the caller gets no value.
                return null;
            }
            default: {
                final LostGAuthActivity activity = (LostGAuthActivity) this.activity;
                Map<String, String> params = (Map<String, String>) o;
                AuthState.ResultCallback resultCallback = AuthState.callback;
                if (resultCallback != null) {
                    resultCallback.onResult(true, Boolean.FALSE, null);
                }
                // The full phone number and the trimmed email are read from the form at the time of the
                // callback.
                activity.presenter.submitLostGAuth(activity.phoneNumberField.getFullPhoneNumber(),
                        activity.etEmail.getText().toString().trim(), params);
                return null;
            }
        }
    }
}
