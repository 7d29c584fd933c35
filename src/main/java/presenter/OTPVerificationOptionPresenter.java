package presenter;

import android.content.Context;

import app.api3.ApiClient;
import app.text.BaseResponseHandler;

import auth.AuthRepository;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.twoFactor.CitcallResponse;
import id.co.alrozo.ui.bases.BasePresenter;

import java.util.ArrayList;

/**
 * The OTP channel screen's presenter. Each request names its purpose ("enable_gauth",
 * "reset_gauth", "delete_account", "recovery_account", or "" for the login): it goes out as the
 * request's sms_type and 2fa_type. The screen attaches itself as the view.
 */
public final class OTPVerificationOptionPresenter extends BasePresenter<OTPVerificationView> {
    /** The login flow's OTP requests go through this repository. */
    public final AuthRepository repository;

    public OTPVerificationOptionPresenter(Context context) {
        super(context);
        this.repository = new AuthRepository(context);
    }

    /** Sends the code by SMS (send-otp); the view opens the SMS verification once it is sent. */
    public final void requestSms(final String purpose) {
        view.showLoading();
        final ApiClient apiClient = storage;
        apiClient.requestExecutor.execute(key -> apiClient.pinnedApiService.sendOtp(key, purpose, purpose),
                new LoginCallback(this));
    }

    /**
     * Places the missed call (send-call); the view opens the missed-call verification with the
     * number it comes from, the first of the response's tokens ("" when there is none).
     */
    public final void requestMissedCall(final String purpose) {
        view.showLoading();
        final ApiClient apiClient = storage;
        apiClient.requestExecutor.execute(key -> apiClient.pinnedApiService.sendCall(key, purpose),
                new BaseResponseHandler<CitcallResponse>() {
                    @Override
                    public void onSuccess(ResponseModel<CitcallResponse> response) {
                        view.hideLoading();
                        CitcallResponse data = response.data;
                        ArrayList<String> tokens = data != null ? data.token : null;
                        view.openCitcallVerification(tokens != null && !tokens.isEmpty() ? tokens.get(0) : "");
                    }

                    @Override
                    public void onError(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }
                });
    }
}
