/*
 * Shows a failed-verification dialog with the given message the first time the activity reaches
 * ON_RESUME after this observer is added, then stops observing. The dialog has one button, wired
 * to a VerifyCompleteListener that holds this observer.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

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

class VerifyFailedObserver implements LifecycleEventObserver {

    public final GAuthActivity activity;
    private final String message;


    VerifyFailedObserver(GAuthActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The observer removes itself first, so the dialog shows once and later resumes do not
            // show it again.
            activity.getLifecycle().removeObserver(this);
            ActionDialog.Builder builder = new ActionDialog.Builder();

            ArrayList<ButtonType> buttonTypeList = new ArrayList<>();
            String str = activity.getString(R.string.general_i_understood);
            buttonTypeList.add(new ButtonType(R.style.ButtonPrimaryMatchWidth_Small, str, new VerifyCompleteListener(this)));
            DialogType dialogType = new DialogType();
            dialogType.headerItem = 5;

            dialogType.imageRes = 2131231917;
            String str2 = activity.getString(R.string.verification_failed_title);
            dialogType.headerTitle = str2;

            String str3 = message;
            // The message becomes the dialog description, styled with a theme color attribute.
            dialogType.description = new TextType(str3, R.attr.design_system_dark_graylish_blue, 17, null, 8);
            dialogType.buttonList = buttonTypeList;
            // Both cancel options are switched off for this dialog.
            dialogType.isCancelable = false;
            dialogType.canceledOnTouchOutside = false;
            builder.setDialogType(dialogType);
            builder.setGravity(17);
            builder.build().show(activity.getSupportFragmentManager(), "KEY_DIALOG_FAILED_VERIFY");
        }
    }
}
