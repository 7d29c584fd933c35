package maintenance;

import app.kyc.identity.ChooseIdentityPresenter;
import app.maintenance.VersionCheckCallback;
import app.text.BaseResponseHandler;

import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.version.VersionModel;

/**
 * The maintenance screen's refresh result: the version check of [VersionCheckCallback], under the
 * name the screen builds it by. Each outcome is handed on to it.
 */
public final class MaintenanceStatusCallback extends BaseResponseHandler<VersionModel> {
    private final VersionCheckCallback check;

    public MaintenanceStatusCallback(ChooseIdentityPresenter presenter) {
        this.check = new VersionCheckCallback(presenter);
    }

    @Override
    public void onSuccess(ResponseModel<VersionModel> model) {
        check.onSuccess(model);
    }

    @Override
    public void onError(String message) {
        check.onError(message);
    }
}
