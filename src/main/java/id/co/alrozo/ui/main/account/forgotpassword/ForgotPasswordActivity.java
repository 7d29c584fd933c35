/*
 * Forgot-password screen: the user enters an email, and a reset request is sent through the
 * presenter's API client. onCreate must run first, because it binds the email field and creates
 * the presenter that the click handler uses. A blank field is marked invalid and nothing is sent.
 * Otherwise loading is shown and the request runs with a callback that wraps the presenter. The
 * ForgotPasswordView outcomes each show a dialog: success stores a flag in preferences and closes
 * the screen, while failure leaves it open.
 */
package id.co.alrozo.ui.main.account.forgotpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.api3.ApiClient;
import app.api3.ResetPasswordRequest;
import app.account.ForgotPasswordRequestCallback;
import app.account.ForgotPasswordView;
import app.dialog3.AppHelper;
import app.dialog3.DialogHelper;
import changephone.AccountChangePresenter;
import app.network.ActionCallback;
import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {

    @BindView(R.id.etForgotPasswordEmail) public EditText etForgotPasswordEmail;

    public AccountChangePresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        presenter = new AccountChangePresenter(this);
        presenter.view = this;
    }

    @OnClick(R.id.buttonForgotPasswordResetPassword)
    public void onResetPasswordClick() {
        // Restores the normal background on every attempt, so an invalid mark from an earlier
        // empty submit is cleared.
        etForgotPasswordEmail.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_form_style_2));
        boolean validForm = true;
        // validate all fill
        if (TextUtils.isEmpty(etForgotPasswordEmail.getText())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(etForgotPasswordEmail);
            etForgotPasswordEmail.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_form_style_2_invalid));
            validForm = false;
        }

        // validate result
        if (!validForm) {
            Toast.makeText(this, getString(R.string.form_invalid), Toast.LENGTH_SHORT).show();
        }

        if (validForm) {
            AccountChangePresenter forgotPasswordPresenter = presenter;
            String email = etForgotPasswordEmail.getText().toString();
            ((ForgotPasswordView) forgotPasswordPresenter.view).showLoading();
            // Loading is shown through the presenter's view before the request is queued. The
            // request gets the client, the raw email text and the literal 1.
            ApiClient apiClient = forgotPasswordPresenter.apiClient;
            ForgotPasswordRequestCallback callback = new ForgotPasswordRequestCallback(forgotPasswordPresenter);
            apiClient.requestExecutor.execute(new ResetPasswordRequest(apiClient, email, 1), callback);
        }
    }

    @Override
    public final void onStop() {
        // Clearing the field on stop means the screen shows an empty email when the user comes
        // back to it.
        etForgotPasswordEmail.setText("");
        super.onStop();
    }

    @Override
    public final void showSuccess(String message) {
        // Each newline in the message becomes a <br> tag, so "a\nb" becomes "a<br>b".
        String resultMessage = message.replaceAll("\n","<br>");

        this.helper.showInfoDialog(AppHelper.resolveThemeAttr(
                R.attr.iconPopupSuccess, this),
                "Forgot Password Success",
                resultMessage,
                "OK",
                new ActionCallback() {
                    @Override
                    public void onAction() {
                        ForgotPasswordActivity activity = ForgotPasswordActivity.this;
                        new PrefsHelper.Store();
                        try {
                            // Writes the string "true" under the unlock key. Any failure here is
                            // swallowed, so the screen still closes.
                            PrefsHelper.Store.putString(activity, "SHARED_PREF_KEY_IS_NEED_SHOW_UNLOCK", "true", "additional_data", null);
                        } catch (Exception e) {
                            // ignored
                        }
                        finish();
                    }
                }
                );
    }

    @Override
    public final void showError(String message) {
        this.helper.showInfoDialog(AppHelper.resolveThemeAttr(
                R.attr.iconPopupWarning, this),
                "Forgot Password Failed",
                message,
                "OK",
                new ForgotPasswordDismissCallback()
        );
    }
}
