/*
 * Connects the login password field and a follow-up action to the login screen. Typing pushes the
 * new password into the view model and validates again, while the action closes the screen and
 * starts a forced logout.
 */
package app.auth3;

import app.network.ActionCallback;
import app.util.CommonHelpers;

import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;
import id.co.alrozo.feature.auth.ui.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPasswordListener implements EditTextPasswordWithLabel.TextListener, ActionCallback {
    public final LoginActivity activity;

    public LoginPasswordListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onTextChanged(String value, String otherValue) {
        LoginActivity loginActivity = this.activity;
        int defaultRequest = LoginActivity.DEFAULT_REQUEST;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        LoginViewModel viewModel = loginActivity.getViewModel();
        // Mask 1 leaves the first field at its default value.
        viewModel.updateFields(null, value);
        // Runs after updateFields, so validation sees the password just typed.
        viewModel.validateInputs();
    }

    @Override
    public final void onAction() {
        LoginActivity loginActivity = this.activity;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.finish();
        // The FinishAndClearAction is built on the same activity, so the logout helper is handed
        // that screen even though finish was already requested.
        CommonHelpers.forceLogoutV3(loginActivity.getContext(), true, true, null, new FinishAndClearAction(loginActivity));
    }
}
