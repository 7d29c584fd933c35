package confirmphone;

import android.content.Context;

import app.api3.ApiClient;
import app.network.ApiService;
import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;

/**
 * The confirm-phone screen's presenter: its view is the screen (a ConfirmPhoneView); the SMS and
 * the verification of the typed PIN go out through the presenter's own client.
 */
public final class ConfirmPhonePresenter {

    /** The attached screen; null until the screen attaches itself. */
    public Object view;

    public final Context context;

    public final ApiClient apiClient;

    public ConfirmPhonePresenter(Context context) {
        this.context = context;
        this.apiClient = new ApiClient(context);
    }

    /** Sends the PIN from the SMS; the result reaches the view. */
    public void verifyPhone(String pin) {
        ApiService<Void> request = key -> apiClient.pinnedApiService.verifyPhone(key, pin);
        apiClient.executor.execute(request, new BaseResponseHandler<Void>() {
            @Override
            public void onSuccess(ResponseModel<Void> model) {
                ((ConfirmPhoneView) view).showSuccessDialog();
            }

            @Override
            public void onError(String message) {
                ((ConfirmPhoneView) view).showPinError(message);
            }

            @Override
            public void onNetworkError(String message) {
                ((ConfirmPhoneView) view).showVerifyError(message);
            }
        });
    }
}
