/*
 * Handles the version-check response for the presenter's view. Either outcome hides the loading
 * indicator, and only success then shows the maintenance state.
 */
package app.maintenance;

import app.kyc.identity.ChooseIdentityPresenter;
import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.version.VersionModel;

public final class VersionCheckCallback
        extends BaseResponseHandler<VersionModel> {
    public final ChooseIdentityPresenter presenter;

    public VersionCheckCallback(ChooseIdentityPresenter chooseIdentityPresenter) {
        this.presenter = chooseIdentityPresenter;
    }

    @Override
    public final void onError(String str) {
        ((UnderMaintenanceView) this.presenter.view).hideLoading();
    }

    /**
     * The response body is never read, so any successful response leads to the maintenance
     * display.
     */
    @Override
    public final void onSuccess(ResponseModel<VersionModel> responseModel) {
        ((UnderMaintenanceView) this.presenter.view).hideLoading();
        ((UnderMaintenanceView) this.presenter.view).showMaintenance();
    }
}
