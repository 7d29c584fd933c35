/*
 * Binds the forgot-password screen: it sets the email field from the root view and sends clicks on
 * the reset button to onResetPasswordClick.
 */
package id.co.alrozo.ui.main.account.forgotpassword;

import android.view.View;
import android.widget.EditText;

import app.binding.ViewBinder;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity activity, View view) {

        super(activity, view);

        activity.etForgotPasswordEmail = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.etForgotPasswordEmail, "field 'etForgotPasswordEmail'"), R.id.etForgotPasswordEmail, "field 'etForgotPasswordEmail'", EditText.class);

        View resetPasswordButton = ViewBinder.findRequiredView(view, R.id.buttonForgotPasswordResetPassword, "method 'onResetPasswordClick'");
        // The listener holds the activity and calls its handler on each click, the same handler
        // the @OnClick annotation names.
        resetPasswordButton.setOnClickListener(new ResetPasswordClickListener(activity));
    }
}
