/*
 * Security settings screen that sends the user to change the password, set a PIN, turn the
 * authenticator on or off, or delete the account. The password screen opens only after
 * GeneralUseCase.loadSection reports success, with a loading state shown while it runs. The delete
 * flow is started for a result, and a RESULT_OK reply closes this screen and posts an
 * AccountDeletedEvent on the default EventBus. Whether the authenticator row offers turning off or
 * setting up depends on AppHelper.isSessionActive().
 */
package id.co.alrozo.ui.main.account.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepone.DeleteAccountReasonActivity;
import id.co.alrozo.ui.main.account.security.change_password.ChangePasswordActivity;
import id.co.alrozo.ui.shared.twoFactor.gauth.GAuthActivity;
import id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_1.GoogleAuthStep1Activity;

import app.feature.GeneralUseCase;
import app.network.TwoOptionCallback;
import app.dialog3.AppHelper;
import app.dialog3.DialogHelper;
import toast.ToastHelper;
import app.eventbus.AccountDeletedEvent;
import app.listener.DashboardActionListener;
import org.greenrobot.eventbus.EventBus;

public class SecurityActivity extends BaseActivity {
    @BindView(R.id.llGAuth)
    public LinearLayout llGAuth;
    @BindView(R.id.tvActionGA)
    public TextView tvActionGA;
    public SecurityActivity activity;
    public DialogHelper dialog;
    /**
     * Request code shared by onDeleteAccountClick and onActivityResult, so only a reply from the
     * delete flow can close this screen.
     */
    public int requestCode = 100;

    @OnClick({R.id.ivArrowBack})
    public void backAction() {
        finish();
    }

    @OnClick({R.id.rlChangePassword})
    public void changePassword() {

        // Showing and hiding the loading state around the load keeps the indicator in step with
        // the network call. On failure no screen opens, and a generic network error toast is shown
        // instead.
        GeneralUseCase.loadSection(3, this, new DashboardActionListener() {
            @Override
            public void onLoading() {
                SecurityActivity.this.showLoading();
            }

            @Override
            public void onSuccess() {
                SecurityActivity.this.hideLoading();
                Intent intent = new Intent(SecurityActivity.this, ChangePasswordActivity.class);
                intent.putExtra("called_from","settings");
                startActivity(intent);
            }

            @Override
            public void onFailure() {
                SecurityActivity.this.hideLoading();
                ToastHelper.showToast(SecurityActivity.this, SecurityActivity.this.getString(R.string.generic_error_network), 102, false, 105);
            }
        });
    }

    @OnClick({R.id.llGAuth})
    public void goToGAuthSettings() {

        // When the session check is true, a confirmation dialog is shown first, and only its
        // positive button opens GAuthActivity with the disable flag. The negative button does
        // nothing. Otherwise the first setup step opens directly.
        if (AppHelper.isSessionActive()) {

            dialog.showTwoOptionsDialog(getString(R.string.turn_off_ga),
                    getString(R.string.turn_off_ga_desc),
                    getString(R.string.turn_off),
                    getString(R.string.go_back),
                    new TwoOptionCallback() {
                        @Override
                        public void onPositive() {
                            Intent i = new Intent(SecurityActivity.this, GAuthActivity.class);
                            i.putExtra("called_from", "INTENT_DISABLE_GAUTH");
                            startActivity(i);
                        }

                        @Override
                        public void onNegative() {
                        }
                    });

        } else {
            Intent i = new Intent(this, GoogleAuthStep1Activity.class);
            startActivity(i);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes before the event is posted, and EventBus subscribers elsewhere react
        // to the deleted account.
        if (requestCode == this.requestCode){
            if (resultCode == RESULT_OK){
                finish();
                EventBus.getDefault().post(new AccountDeletedEvent());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        ButterKnife.bind(this);
        activity = this;
        int idr = AppHelper.defaultValue;
        // The dialog helper is created here because goToGAuthSettings uses it, so a click before
        // onCreate would find it null.
        dialog = new DialogHelper(this);
        // The authenticator row is always made visible.
        llGAuth.setVisibility(View.VISIBLE);
        /**
         * If true, the text on the button where GAuth is turned on will change.
         */
        if (AppHelper.isSessionActive()) {
            tvActionGA.setText(activity.getResources().getString(R.string.turn_off));
        }
    }

    @OnClick({R.id.llDeleteAccount})
    public void onDeleteAccountClick() {
        startActivityForResult(new Intent(this, DeleteAccountReasonActivity.class), requestCode);
    }

    @OnClick({R.id.llSetPin})
    public void setPin() {
        // The PIN screen is started by class name rather than by class reference, so a renamed or
        // moved class shows up only at run time, when startActivity fails to resolve the
        // component.
        Intent i = new Intent();
        i.setClassName(getPackageName(), "id.co.alrozo.feature.auth.ui.pin.PinActivity");
        i.putExtra("called_from", "settings");
        startActivity(i);
    }
}
