package app.profile;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

/** The outcome of SaveProfileRequest: loading is hidden, then the view hears of it. */
public final class SaveProfileCallback extends BaseResponseHandler<Object> {
    public final ProfileView view;

    public SaveProfileCallback(ProfileView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(ResponseModel<Object> model) {
        view.hideLoading();
        view.showSuccess();
    }

    @Override
    public final void onFailure(String message) {
        view.hideLoading();
        view.showError(message);
    }
}
