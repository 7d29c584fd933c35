/*
 * Response handler for the two-factor code request that UnlockClickListener sends. On either
 * outcome it first hides the loading indicator on the presenter's view, then shows the error
 * message or the success dialog with the response message.
 */
package id.co.alrozo.ui.main.account.unlock;

import id.co.alrozo.models.response.ResponseModel;

import app.text.BaseResponseHandler;

import presenter.AccountChangePresenter;

public final class LostGAuthPresenterCallback extends BaseResponseHandler<Void> {

    public final AccountChangePresenter presenter;

    public LostGAuthPresenterCallback(AccountChangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        ((UnlockAccountView)presenter.view).hideLoading();
        ((UnlockAccountView)presenter.view).showUnlockError(message);
    }

    @Override
    public void onSuccess(ResponseModel<Void> response) {
        ((UnlockAccountView)presenter.view).hideLoading();
        ((UnlockAccountView)presenter.view).showUnlockSuccess(response.message);
    }
}
