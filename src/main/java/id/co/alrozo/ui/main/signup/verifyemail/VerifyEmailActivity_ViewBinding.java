/*
 * Binds the verify-email screen's views after the base activity binding has run. It fills the two
 * text fields from the source view and attaches debounced listeners: the already-verified text
 * calls onLoginClick and the bottom layout calls onResendVerificationClick.
 */
package id.co.alrozo.ui.main.signup.verifyemail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class VerifyEmailActivity_ViewBinding extends BaseActivity_ViewBinding {

    public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target, View source) {
        super(target, source);

        target.tvVerifyEmailContent = Utils
                .castView(Utils.findRequiredView(source, R.id.tvVerifyEmailContent, "field 'tvVerifyEmailContent'"), R.id.tvVerifyEmailContent, "field 'tvVerifyEmailContent'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvAlreadyVerifyEmail, "field 'tvAlreadyVerifyEmail' and method 'onLoginClick'");
        target.tvAlreadyVerifyEmail = Utils
                .castView(view, R.id.tvAlreadyVerifyEmail, "field 'tvAlreadyVerifyEmail'", TextView.class);
        view.setOnClickListener(new LoginClickListener(target));
        // The bottom layout is looked up only for its click handler and is not kept in a field; a
        // missing id still throws.
        view = Utils.findRequiredView(source, R.id.layoutBottom, "method 'onResendVerificationClick'");
        view.setOnClickListener(new ResendClickListener(target));
    }
}
