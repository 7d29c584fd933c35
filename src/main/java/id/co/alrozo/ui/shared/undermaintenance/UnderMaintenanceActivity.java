/*
 * Maintenance screen offering social-page links, a refresh that asks the server for maintenance
 * status, and an exit to the main screen. onCreate binds views, keeps itself in activity, attaches
 * a ChooseIdentityPresenter whose view is this screen, and registers a back-press callback.
 * Refresh runs the status request on the presenter's ApiClient. showMaintenance, the
 * UnderMaintenanceView method, leaves for the lite or pro main screen.
 */
package id.co.alrozo.ui.shared.undermaintenance;

import app.util.CommonHelpers;
import app.kyc.identity.ChooseIdentityPresenter;
import app.api3.ApiClient;
import app.api3.MaintenanceStatusRequest;
import maintenance.MaintenanceStatusCallback;
import app.maintenance.UnderMaintenanceBackCallback;
import app.maintenance.UnderMaintenanceView;
import database2.PrefsHelper;
import preferences.UserPreferences;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;

public class UnderMaintenanceActivity extends BaseActivity implements UnderMaintenanceView {

    public UnderMaintenanceActivity activity;
    public ChooseIdentityPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_maintenance);
        ButterKnife.bind(this);
        this.activity = this;
        ChooseIdentityPresenter chooseIdentityPresenter = new ChooseIdentityPresenter(this);
        this.presenter = chooseIdentityPresenter;
        chooseIdentityPresenter.view = this;
        UnderMaintenanceBackCallback callback = new UnderMaintenanceBackCallback(this);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @OnClick(R.id.ibFacebook)
    public void onFacebookClick() {
        // Each social button passes the saved activity and a page address to
        // CommonHelpers.openHelpPage with a null third argument.
        CommonHelpers.openHelpPage(this.activity, "https://www.facebook.com/exampleexchange/", null);
    }

    @OnClick(R.id.ibTwitter)
    public void onTwitterClick() {
        CommonHelpers.openHelpPage(this.activity, "https://twitter.com/exampleexchange/", null);
    }

    @OnClick(R.id.ibInstagram)
    public void onInstagramClick() {
        CommonHelpers.openHelpPage(this.activity, "https://www.instagram.com/exampleexchange/", null);
    }

    @OnClick(R.id.llRefresh)
    public void onRefreshClick() {
        ChooseIdentityPresenter presenter = this.presenter;
        ((UnderMaintenanceView) presenter.view).showLoading();
        ApiClient apiClient = presenter.apiClient;
        MaintenanceStatusCallback callback = new MaintenanceStatusCallback(presenter);
        apiClient.executor.execute(new MaintenanceStatusRequest(apiClient, 4), callback);
    }

    @Override
    public final void showMaintenance() {
        UserPreferences objSetting = null;

        // Any failure while reading the stored settings leaves objSetting null, which falls
        // through to mode 0.
        try {
            new PrefsHelper.Reader();
            objSetting = (UserPreferences) PrefsHelper.Reader.getObject(this, UserPreferences.class,
                    "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data");
        } catch (Exception ignored) {
        }

        int liteProMode = 0;
        if (objSetting != null) {
            try {
                Integer lp = objSetting.getLiteProMode();
                if (lp != null) {
                    liteProMode = lp;
                }
            } catch (Exception ignored) {
            }
        }

        // Mode 0 opens the lite main screen, any other mode the pro one
        String mainClassName;
        // For example, no stored settings or a null mode gives 0 and the lite screen, while a
        // stored 1 gives the pro screen.
        if (liteProMode == 0) {
            mainClassName = "id.co.alrozo.feature.main.lite.MainActivity";
        } else {
            mainClassName = "id.co.alrozo.feature.main.pro.MainActivity";
        }

        Intent intent = new Intent();
        intent.setClassName(getPackageName(), mainClassName);
        // NEW_TASK together with CLEAR_TASK starts the main screen in a fresh task, removing this
        // screen and everything beneath it from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
