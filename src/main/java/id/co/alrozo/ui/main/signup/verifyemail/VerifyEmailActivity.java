/*
 * Shows the check-your-email screen for the address passed in the intent, and lets the user resend
 * the verification email or go to login. onCreate binds the views and creates a presenter that
 * points back at this activity. On first creation it also colors the address and the login link
 * dark blue. A tap on the bottom layout shows loading and queues a resend request on the
 * presenter's API executor. showResendSuccess and showResendError show an outcome as an info
 * dialog whose OK action does nothing.
 */
package id.co.alrozo.ui.main.signup.verifyemail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api3.ApiClient;
import app.api3.ResendEmailRequest;

import app.dialog3.AppHelper;

import app.presenter.ProvincePresenter;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;

import app.signup.ResendCallback;
import app.signup.VerifyEmailView;
import androidx.core.content.ContextCompat;

/**
 * Verify Email, confirmation that user have to check their email, to verify
 * This activity accept parameter Email address from intent
 */
public class VerifyEmailActivity extends BaseActivity implements VerifyEmailView {

    public ProvincePresenter presenter;

    @BindView(R.id.tvVerifyEmailContent)
    public TextView tvVerifyEmailContent;
    @BindView(R.id.tvAlreadyVerifyEmail)
    public TextView tvAlreadyVerifyEmail;
    /**
     * Read from the "KEY_NAME_EMAIL" extra on every creation.
     */
    public String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email);
        ButterKnife.bind(this);

        presenter = new ProvincePresenter(this);
        // The view is set on the presenter so that the resend handler can reach showLoading
        // through presenter.view.
        presenter.view = this;
        // The email is read from the intent on every creation; the texts are styled only on
        // first creation, not when the activity is recreated from saved state.
        email = getIntent().getStringExtra("KEY_NAME_EMAIL");
        if (savedInstanceState == null) {
            String template = getString(R.string.verify_your_email_content, email);
            Spannable spannable = new SpannableString(template);
            ForegroundColorSpan whiteForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dark_blue));
            spannable.setSpan(whiteForegroundColorSpan, template.indexOf(email), template.indexOf(email) + email.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvVerifyEmailContent.setText(spannable);
            String template2 = getString(R.string.already_verify_email, getString(R.string.click_here_to_login));
            Spannable spannable2 = new SpannableString(template2);
            // This span starts at the login link text and runs to the end of the whole string, so
            // anything after the link is colored too; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge uncolored.
            spannable2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dark_blue)), template2.indexOf(getString(R.string.click_here_to_login)), template2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAlreadyVerifyEmail.setText(spannable2);
        }
    }

    @OnClick(R.id.layoutBottom)
    public void onResendVerificationClick() {
        ProvincePresenter presenter = this.presenter;
        String email = this.email;
        ((VerifyEmailView) presenter.view).showLoading();
        ApiClient apiClient = presenter.apiClient;
        ResendCallback callback = new ResendCallback(presenter);
        // The request carries the API client, the stored address and the fixed value 1, and it
        // runs on the client's executor with a callback built around the same presenter.
        apiClient.executor.execute(new ResendEmailRequest(apiClient, email, 1), callback);
    }

    @OnClick(R.id.tvAlreadyVerifyEmail)
    public void onLoginClick() {
        Intent intent = new Intent();
        // The login screen is started by its class name string, and finish removes this screen so
        // that back does not return to it.
        intent.setClassName(this.getPackageName(), "id.co.alrozo.feature.auth.ui.login.LoginActivity");
        startActivity(intent);
        finish();
    }

    @Override
    public void showResendSuccess(String message) {
        // The icon comes from a theme attribute, so it follows the active theme.
        final int icSuccessId = AppHelper.resolveThemeAttr(R.attr.iconPopupSuccess, VerifyEmailActivity.this);
        this.helper.showInfoDialog(icSuccessId, "Resend Confirmation Success",
                message,
                "OK",
                new ResendSuccessCallback());
    }

    @Override
    public void showResendError(String message) {
        final int icWarningId = AppHelper.resolveThemeAttr(R.attr.iconPopupWarning, VerifyEmailActivity.this);
        this.helper.showInfoDialog(icWarningId, "Resend Confirmation Failed",
                message,
                "OK",
                new ResendFailedCallback());
    }
}
