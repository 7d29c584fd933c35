package otp;

import android.content.Context;

import app.api3.ApiClient;
import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.twoFactor.CitcallResponse;
import id.co.alrozo.ui.bases.BasePresenter;

import java.util.ArrayList;

/**
 * The OTP code screen's presenter: the screen attaches itself as the view, and its requests go
 * out through the presenter's client.
 */
public final class OTPVerificationPresenter extends BasePresenter<OTPVerificationView> {
    /** BasePresenter's storage client, under the name the screen reads it by. */
    public final ApiClient apiClient;

    public OTPVerificationPresenter(Context context) {
        super(context);
        this.apiClient = this.storage;
    }

    /**
     * Places a new missed call (send-call) for the purpose ("enable_gauth", "reset_gauth", or "" for
     * the login); the view learns the number it comes from, the first of the response's tokens.
     */
    public final void requestCitCall(final String purpose) {
        view.showLoading();
        apiClient.requestExecutor.execute(key -> apiClient.pinnedApiService.sendCall(key, purpose),
                new BaseResponseHandler<CitcallResponse>() {
                    @Override
                    public void onSuccess(ResponseModel<CitcallResponse> response) {
                        view.hideLoading();
                        CitcallResponse data = response.data;
                        ArrayList<String> tokens = data != null ? data.token : null;
                        view.onOtpSent(response.message, tokens != null && !tokens.isEmpty() ? tokens.get(0) : "");
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.onResendFailed(message);
                    }
                });
    }
}
