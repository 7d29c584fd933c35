package app.googleauth;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.google_auth_config_response.GoogleAuthConfigResponse;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.ui.bases.BasePresenter;

/**
 * Result of the Google Authenticator config request: loading is hidden first, then the view gets
 * the config or hears that it failed. The presenter's view must be a GoogleAuthStep1View.
 */
public final class GoogleAuthConfigHandler extends BaseResponseHandler<GoogleAuthConfigResponse> {
    public final BasePresenter presenter;

    public GoogleAuthConfigHandler(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(String message) {
        ((GoogleAuthStep1View) presenter.view).hideLoading();
        ((GoogleAuthStep1View) presenter.view).onLoadFailed();
    }

    @Override
    public final void onSuccess(ResponseModel<GoogleAuthConfigResponse> responseModel) {
        ((GoogleAuthStep1View) presenter.view).hideLoading();
        ((GoogleAuthStep1View) presenter.view).onConfigLoaded(responseModel.data);
    }
}
