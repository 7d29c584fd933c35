package app.googleauth;

import id.co.alrozo.models.google_auth_config_response.GoogleAuthConfigResponse;

import mvp.RequestCallback;

/**
 * The first step of the Google Authenticator set-up, as its config request reports to it.
 */
public interface GoogleAuthStep1View extends RequestCallback {
    void onConfigLoaded(GoogleAuthConfigResponse data);

    void onLoadFailed();
}
