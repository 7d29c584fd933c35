/*
 * Screen contract for phone data: PhoneRefreshListener calls showLoading, and PhoneCallback hides
 * it, then calls showPhone or showError.
 */
package app.phone;

import id.co.alrozo.models.response.account.PhoneResponse;

import app.base.RequestCallback;

public interface PhoneView extends RequestCallback {
    void showError(String message);

    void showPhone(PhoneResponse phoneResponse);

    @Override
    void hideLoading();

    @Override
    void showLoading();

}
