package confirmphone;

import app.text.BaseResponseHandler;

/**
 * The outcome of sending the confirmation SMS: only a failure is shown, through the presenter's
 * view (a ConfirmPhoneView).
 */
public final class ResendSmsCallback extends BaseResponseHandler<Void> {

    public final ConfirmPhonePresenter presenter;

    public ResendSmsCallback(ConfirmPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        ((ConfirmPhoneView) presenter.view).showSmsError(message);
    }
}
