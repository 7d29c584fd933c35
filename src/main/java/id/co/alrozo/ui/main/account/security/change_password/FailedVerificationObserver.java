package id.co.alrozo.ui.main.account.security.change_password;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import dialog.GeneralDialog;
import dialogconfig.DialogButton;
import dialogconfig.DialogConfig;
import dialogconfig.DialogText;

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
            // Removed before showing, so later resumes do not show the dialog again.
            activity.getLifecycle().removeObserver(this);
            GeneralDialog.Builder builder = new GeneralDialog.Builder();
            ArrayList<DialogButton> buttons = new ArrayList<>();
            String buttonText = activity.getString(R.string.general_i_understood);
            FailedVerificationDismissAction dismissAction = new FailedVerificationDismissAction(this);
            buttons.add(new DialogButton(R.style.ButtonPrimaryMatchWidth_Small, buttonText, dismissAction));
            DialogConfig config = new DialogConfig();
            config.type = 5;
            config.iconRes = 2131231917;
            config.title = activity.getString(R.string.verification_failed_title);
            config.message = new DialogText(message, R.attr.design_system_dark_graylish_blue, 17, null, 8);
            config.buttons = buttons;
            // The dialog has no cancel or close, so it goes away only through its button.
            config.cancelable = false;
            config.closable = false;
            builder.config = config;
            builder.gravity = 17;
            // This tag identifies the dialog in the activity's fragment manager.
            builder.build().show(activity.getSupportFragmentManager(), "KEY_DIALOG_FAILED_VERIFY");
        }
    }
}
