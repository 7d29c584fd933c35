/*
 * Swipe-refresh listener that reloads phone data through the AccountVerifyPhone presenter. It
 * shows loading on the presenter's view, then submits a CameraInitThread task to the ApiClient's
 * localStore with a PhoneCallback, which later hides the loading.
 */
package app.phone;

import app.api3.ApiClient;
import app.api3.CameraInitThread;

import app.kyc.identity.ChooseIdentityPresenter;

import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.ui.main.account.verify_phone_number.AccountVerifyPhone;

public final class PhoneRefreshListener implements CustomSwipeRefreshLayout.RefreshListener {
    public final AccountVerifyPhone phone;

    public PhoneRefreshListener(AccountVerifyPhone phone) {
        this.phone = phone;
    }

    @Override
    public final void onRefresh() {
        ChooseIdentityPresenter chooseIdentityPresenter = this.phone.presenter;
        PhoneView phoneView = (PhoneView) chooseIdentityPresenter.view;
        // Loading is shown before execute, so the callback's hideLoading has a matching show.
        phoneView.showLoading();

        ApiClient apiClient = chooseIdentityPresenter.storage;
        PhoneCallback phoneCallback = new PhoneCallback(chooseIdentityPresenter);
        apiClient.localStore.execute(new CameraInitThread(apiClient, 3), phoneCallback);
    }
}
