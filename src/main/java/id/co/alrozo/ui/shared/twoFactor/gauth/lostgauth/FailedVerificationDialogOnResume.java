/*
 * Shows a "verification failed" dialog with a given message once the activity is resumed.
 * LostGAuthActivity registers it when a settings-flow result has no error types but does have a
 * message. The dialog's single button is wired to LostGAuthDialogSuccessListener. The dialog is
 * shown under the tag that VerifyCompleteListener looks up to dismiss it.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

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

class FailedVerificationDialogOnResume implements LifecycleEventObserver {
    public final LostGAuthActivity activity;
    public final String message;

    public FailedVerificationDialogOnResume(LostGAuthActivity lostGAuthActivity, String str) {
        this.activity = lostGAuthActivity;
        this.message = str;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Waiting for ON_RESUME keeps show() to a time when fragment transactions are allowed; if
        // the activity is already resumed when the observer is added, the lifecycle replays events
        // up to ON_RESUME at once.
        if (event == Lifecycle.Event.ON_RESUME) {
            // Removing the observer first means later resumes do not stack another copy of the
            // dialog.
            this.activity.getLifecycle().removeObserver(this);
            ActionDialog.Builder builder = new ActionDialog.Builder();
            ArrayList arrayList = new ArrayList();
            String string = this.activity.getString(R.string.general_i_understood);
            LostGAuthDialogSuccessListener lostGAuthDialogSuccessListener = new LostGAuthDialogSuccessListener(this);
            arrayList.add(new ButtonType(R.style.ButtonPrimaryMatchWidth_Small, string, lostGAuthDialogSuccessListener));
            DialogType dialogType = new DialogType();
            dialogType.headerItem = 5;
            dialogType.imageRes = 2131231917;
            String string2 = this.activity.getString(R.string.verification_failed_title);
            dialogType.headerTitle = string2;
            String str = this.message;
            // The message passed to the constructor becomes the description; the title comes from
            // a string resource.
            dialogType.description = new TextType(str, R.attr.design_system_dark_graylish_blue, 17, null, 8);
            dialogType.buttonList = arrayList;
            dialogType.isCancelable = false;
            dialogType.canceledOnTouchOutside = false;
            builder.setDialogType(dialogType);
            builder.setGravity(17);
            builder.build().show(this.activity.getSupportFragmentManager(), "KEY_DIALOG_FAILED_VERIFY");
        }
    }
}
