/*
 * Queued by showErrorResponse when a response has no error items but carries a message. On
 * ON_RESUME it unregisters itself and shows an ActionDialog with that message and a single button.
 * The dialog is built from a DialogType configuration and added through the activity's support
 * fragment manager.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.ActionDialog;
import dialogmodel.ButtonType;
import dialogmodel.DialogType;
import dialogmodel.TextType;

import id.co.alrozo.R;

import java.util.ArrayList;

// Shows the failed-verification dialog once the screen is resumed
class FailedVerificationObserver implements LifecycleEventObserver {
    public final ChangePasswordActivity activity;
    public final String message;

    public FailedVerificationObserver(ChangePasswordActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Removing the observer first makes the dialog appear only once, even if the activity
            // resumes again later.
            activity.getLifecycle().removeObserver(this);
            ActionDialog.Builder builder = new ActionDialog.Builder();
            ArrayList<ButtonType> buttons = new ArrayList<>();
            String buttonText = activity.getString(R.string.general_i_understood);
            // The only button runs FailedVerifyCallback, which receives this observer.
            FailedVerifyCallback dismissAction = new FailedVerifyCallback(this);
            buttons.add(new ButtonType(R.style.ButtonPrimaryMatchWidth_Small, buttonText, dismissAction));
            DialogType config = new DialogType();
            config.headerItem = 5;
            config.imageRes = 2131231917;
            config.headerTitle = activity.getString(R.string.verification_failed_title);
            config.description = new TextType(message, R.attr.design_system_dark_graylish_blue, 17, null, 8);
            config.buttonList = buttons;
            // Back presses and outside touches are both blocked, so the button is the only way to
            // close the dialog.
            config.isCancelable = false;
            config.canceledOnTouchOutside = false;
            builder.setDialogType(config);
            builder.setGravity(17);
            // Shown under this tag in the activity's support fragment manager.
            builder.build().show(activity.getSupportFragmentManager(), "KEY_DIALOG_FAILED_VERIFY");
        }
    }
}
