/*
 * Handles the KYC request's response for KycPresenter, where the response body is Void. Both
 * outcomes first hide the view's loading indicator. A failure then shows the error message, and a
 * success reports that verification finished.
 */
package kyc.verify;

import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

public final class KycRequestCallback extends BaseResponseHandler<Void> {
    public final KycPresenter presenter;

    public KycRequestCallback(KycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(String message) {
        this.presenter.view.hideLoading();
        this.presenter.view.showError(message);
    }

    @Override
    public final void onSuccess(ResponseModel<Void> response) {
        this.presenter.view.hideLoading();
        this.presenter.view.onVerificationFinished();
    }
}
