/*
 * Delays the failed verification dialog until the activity gets ON_RESUME, so the dialog fragment
 * is shown only from a resume event. onUnlockResult registers it with the server's message. On
 * resume it removes itself and builds a non-cancelable ActionDialog whose single button is backed
 * by FailedVerifyDismissListener.
 */
package id.co.alrozo.ui.main.account.unlock;

import android.view.Gravity;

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
import java.util.List;

// Shows the failed verification dialog once the activity is resumed.
class FailedVerifyObserver implements LifecycleEventObserver {

    public final UnlockAccountActivity activity;
    public final String message;

    public FailedVerifyObserver(UnlockAccountActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Removing itself first makes the dialog show once; without it, every later resume
            // would add another dialog.
            activity.getLifecycle().removeObserver(this);
            ActionDialog.Builder builder = new ActionDialog.Builder();

            List<ButtonType> buttonTypes = new ArrayList<>();
            ButtonType buttonType = new ButtonType(
                    R.style.ButtonPrimaryMatchWidth_Small,
                    activity.getString(R.string.general_i_understood),
                    new FailedVerifyDismissListener(this));
            buttonTypes.add(buttonType);

            DialogType dialogType = new DialogType();
            dialogType.headerItem = 5;
            dialogType.imageRes = R.drawable.ic_custom_danger_icon;
            dialogType.headerTitle = activity.getString(R.string.verification_failed_title);
            dialogType.description = new TextType(message, R.attr.design_system_dark_graylish_blue, 17);
            dialogType.buttonList = buttonTypes;
            // Neither back nor an outside tap closes the dialog, so the user leaves it through the
            // button, which also re-enables PIN entry.
            dialogType.isCancelable = false;
            dialogType.canceledOnTouchOutside = false;

            builder.setDialogType(dialogType);
            builder.setGravity(Gravity.CENTER);
            ActionDialog builtDialog = builder.build();
            // This tag must match the one FailedVerifyDismissListener looks up, or the button
            // could not dismiss the dialog.
            builtDialog.show(activity.getSupportFragmentManager(), "KEY_DIALOG_FAILED_VERIFY");
        }
    }
}
