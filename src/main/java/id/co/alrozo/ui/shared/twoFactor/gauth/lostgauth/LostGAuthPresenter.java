/*
 * Sends the lost-authenticator request and maps each of its three outcomes onto the view.
 * submitLostGAuth shows loading, then queues an ApiRequestCall on the client's executor together
 * with an inline handler. Each handler branch hides loading first. On success it shows a dialog
 * with the response title and description; on failure it passes the response and message to
 * showLostGAuthResult; on error it shows the error message.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import android.content.Context;

import app.analytics4.ApiRequestCall;
import app.api3.ApiClient;
import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.twoFactor.LostGAuthResponse;
import id.co.alrozo.ui.bases.BasePresenter;

import java.util.Map;

public final class LostGAuthPresenter extends BasePresenter<LostGAuthView> {
    public LostGAuthPresenter(Context context) {
        super(context);
    }

    public final void submitLostGAuth(String phoneNumber, String email, Map<String, String> postData) {
        view.showLoading();
        // storage is the API client inherited from BasePresenter; its executor runs the call.
        ApiClient apiClient = storage;
        BaseResponseHandler<LostGAuthResponse> handler = new BaseResponseHandler<LostGAuthResponse>() {
            @Override
            public final void onFailure(ResponseModel<LostGAuthResponse> data, String message) {
                view.hideLoading();
                ((LostGAuthView) view).showLostGAuthResult(data, message);
            }

            @Override
            public final void onSuccess(ResponseModel<LostGAuthResponse> data) {
                view.hideLoading();
                // On success the payload's title and description become the dialog's first and
                // second arguments.
                LostGAuthResponse responseData = data.data;
                view.showLostGAuthDialog(responseData.getTitle(), responseData.getDescription());
            }

            @Override
            public final void onError(String message) {
                view.hideLoading();
                view.showErrorMessage(message);
            }
        };
        // the last argument selects the request variant
        apiClient.requestExecutor.execute(new ApiRequestCall(apiClient, phoneNumber, email, postData, 2), handler);
    }
}
