/*
 * Locked account screen that asks for a two-factor code. When VerificationState holds true, it
 * offers only a continue button that hands off to the shared verification flow. The presenter's
 * view is this activity: UnlockClickListener sends a code through LostGAuthPresenterCallback,
 * while a verification flow result goes through UnlockResultHandler and UnlockPresenterCallback to
 * the unlock request. Results come back through showUnlockSuccess, showUnlockError and
 * onUnlockResult. Back navigation is consumed, which leaves logout and help in the menu as ways
 * off the screen.
 */
package id.co.alrozo.ui.main.account.unlock;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import firebase.auth.AuthState;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.network.ActionCallback;

import app.dialog3.AppHelper;
import app.dialog3.UnlockAccountFunction;

import errors.ErrorItem;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.UnlockAccountResponse;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.main.account.support.SupportActivity;
import id.co.alrozo.ui.shared.twoFactor.wd_field.TwoFactorField;

import java.util.HashMap;

import presenter.AccountChangePresenter;

import storage.Preferences.SharedPrefsCache;

import app.util.CommonHelpers;

import androidx.appcompat.content.res.AppCompatResources;

import app.verification.VerificationState;

public class UnlockAccountActivity extends BaseActivity implements UnlockAccountView {

    /**
     * Mode passed to UnlockResultHandler: case 0 sends the unlock request, and any other value
     * takes the lost-authenticator path.
     */
    public static final int UNLOCK_MODE = 0;

    /**
     * Created in onCreate; the click listeners and result handlers reach the repository and the
     * view through it.
     */
    public AccountChangePresenter presenter;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.buttonUnlockAccount)
    public Button buttonUnlockAccount;

    @BindView(R.id.buttonLostYourPhone)
    public Button buttonLostYourPhone;

    @BindView(R.id.etTwoFactorField)
    public TwoFactorField etTwoFactorField;

    /**
     * Built during field initialization with this activity, so it exists before onCreate runs.
     * onCreate sets its onFlowResult, and the listeners call enablePinAction and setCallbackMode
     * on it.
     */
    public final NewVerificationUseCase verificationUseCase =
            new NewVerificationUseCase(
                    this,
                    "UNLOCK_ACCOUNT",
                    "unlock_acc",
                    "",
                    false
            );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_account);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute to a drawable resource id, so the overflow icon follows the
        // active theme.
        getTheme().resolveAttribute(R.attr.icon_threedots_menu, typedValue, true);
        Drawable drawable = AppCompatResources.getDrawable(this, typedValue.resourceId);
        toolbar.setOverflowIcon(drawable);

        presenter = new AccountChangePresenter(this);
        // The view is assigned after construction. The callbacks cast presenter.view to
        // UnlockAccountView, so it must be this activity.
        presenter.view = this;

        // Button listeners and the flow result handler are attached on every creation, including
        // when restoring from saved state.
        {
            // Only TRUE counts; null and false both take the code-entry branch.
            if (Boolean.TRUE.equals(VerificationState.INSTANCE.getValue())) {
                etTwoFactorField.setVisibility(View.GONE);
                buttonLostYourPhone.setVisibility(View.GONE);
                buttonUnlockAccount.setText(getString(R.string.button_continue));
            } else {
                etTwoFactorField.setTwoFactorType(false);
                buttonLostYourPhone.setVisibility(View.VISIBLE);
                buttonUnlockAccount.setText(getString(R.string.unlock_account));
                etTwoFactorField.setVisibility(View.VISIBLE);
                etTwoFactorField.otpMode = true;
                etTwoFactorField.setOTPHint("");
            }
            buttonUnlockAccount.setOnClickListener(new UnlockClickListener(this));
            buttonLostYourPhone.setOnClickListener(new LostPhoneClickListener(this));

            // Flow results arrive as a parameter map, which UnlockResultHandler in mode 0 forwards
            // to the unlock request.
            verificationUseCase.onFlowResult =
                    new UnlockResultHandler(this, UNLOCK_MODE)
            ;
        }
        // From Android 13 on, back gestures go through OnBackInvokedDispatcher; older versions use
        // OnBackPressedDispatcher. Both register a callback that does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    new BackInvokedNoOpCallback()
            );
        } else {
            getOnBackPressedDispatcher().addCallback(this, new UnlockBackPressedCallback());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_unlock_account, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_logout) {
            // Logs out, then finishAffinity closes this task's activities so none remains on the
            // back stack.
            CommonHelpers.forceLogoutV3(this, false, true, null, new UnlockAccountFunction(1));
            finishAffinity();
            return true;
        }
        if (id == R.id.menu_help) {
            startActivity(new Intent(this, SupportActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showUnlockSuccess(String message) {
        // When the verification flow drove the unlock, its AuthState callback, if set, is told
        // first with (false, true, null).
        if (Boolean.TRUE.equals(VerificationState.INSTANCE.getValue())) {
            AuthState.ResultCallback resultCallback = AuthState.callback;
            if (resultCallback != null) {
                resultCallback.onResult(false, true, null);
            }
        }
        this.helper.showInfoDialog(
                R.drawable.ic_unlock_account_success,
                message,
                getString(R.string.unlock_account_success),
                getString(R.string.button_continue),
                new ActionCallback() {
                    @Override
                    public void onAction() {

                        new SharedPrefsCache();
                        // Overwrites the lock_account entry with an empty string before
                        // redirecting to the PIN screen.
                        SharedPrefsCache.saveData(
                                UnlockAccountActivity.this,
                                "lock_account",
                                "",
                                "additional_data",
                                null
                        );
                        AppHelper.redirectToPinFinishAll(UnlockAccountActivity.this);
                        // finish closes this screen after the redirect has been started.
                        finish();
                    }
                });
    }

    @Override
    public final void showUnlockError(String message) {
        this.helper.showInfoDialog(
                AppHelper.resolveThemeAttr(R.attr.iconPopupWarning, this),
                getString(R.string.failed),
                message,
                "OK",
                new NoOpConfirmListener());
    }

    @Override
    public final void onUnlockResult(ResponseModel<UnlockAccountResponse> response, String message) {
        HashMap errorMap = new HashMap<>();
        // Field errors in the response data are collected into errorMap. Only when there are none
        // and a message exists is the failure dialog queued for the next resume. A null response
        // leaves the map empty and shows no dialog.
        if (response != null) {
            UnlockAccountResponse data = response.data;
            if (data != null && data.getErrorType() != null) {
                for (ErrorItem errorItem : data.getErrorType()) {
                    errorMap.put(errorItem.getKey(), errorItem.getValue());
                }
            } else if (message != null) {
                getLifecycle().addObserver(new FailedVerifyObserver(this, message));
            }
        }

        AuthState.ResultCallback resultCallback = AuthState.callback;
        if (resultCallback != null) {
            // The AuthState callback, if set, gets the error map even when it is empty.
            resultCallback.onResult(false, Boolean.FALSE, errorMap);
        }
    }
}
