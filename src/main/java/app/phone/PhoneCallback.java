/*
 * Handles the result of the phone request started by PhoneRefreshListener, reporting to the
 * presenter's view cast to PhoneView. Both outcomes hide the loading indicator first. Success then
 * shows the response; an error shows its message.
 */
package app.phone;

import app.kyc.identity.ChooseIdentityPresenter;

import app.text.BaseResponseHandler;

import androidx.annotation.NonNull;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.PhoneResponse;

public final class PhoneCallback extends BaseResponseHandler<PhoneResponse> {
    public final ChooseIdentityPresenter owner;

    public PhoneCallback(ChooseIdentityPresenter kycChooseIdentityPresenter) {
        owner = kycChooseIdentityPresenter;
    }

    @Override
    public final void onSuccess(@NonNull ResponseModel<PhoneResponse> responseModel) {
        ((PhoneView) owner.view).hideLoading();
        PhoneResponse phoneResponse = responseModel.data;
        // A missing body or a null list leaves loading hidden and nothing new shown.
        if (phoneResponse != null && phoneResponse.list != null) {
            ((PhoneView) owner.view).showPhone(phoneResponse);
        }
    }

    @Override
    public final void onError(String str) {
        ((PhoneView) owner.view).hideLoading();
        ((PhoneView) owner.view).showError(str);
    }
}
