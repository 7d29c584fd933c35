/*
 * Response handler for the unlock request that UnlockResultHandler sends. A success hides loading
 * and shows the success dialog. A plain error only hides loading. An error response goes to
 * onUnlockResult, which collects field errors or queues the failure dialog.
 */
package id.co.alrozo.ui.main.account.unlock;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.UnlockAccountResponse;

import app.text.BaseResponseHandler;

import presenter.AccountChangePresenter;

public final class UnlockPresenterCallback extends BaseResponseHandler<UnlockAccountResponse> {

    public final AccountChangePresenter presenter;

    public UnlockPresenterCallback(AccountChangePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A plain error hides loading and shows no message.
     */
    @Override
    public void onError(String message) {
        ((UnlockAccountView)presenter.view).hideLoading();
    }

    @Override
    public void onErrorResponse(ResponseModel<UnlockAccountResponse> response, String message) {
        // A failure without a response (no connection, no body, an HTTP error) gives
        // onUnlockResult nothing to show, so its message is shown here.
        if (response == null) {
            ((UnlockAccountView)presenter.view).showUnlockError(message);
        }
        ((UnlockAccountView)presenter.view).onUnlockResult(response, message);
    }

    @Override
    public void onSuccess(ResponseModel<UnlockAccountResponse> response) {
        ((UnlockAccountView)presenter.view).hideLoading();
        ((UnlockAccountView)presenter.view).showUnlockSuccess(response.message);
    }
}
