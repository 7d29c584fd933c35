/*
 * On a tap, closes the confirmation dialog, stores the current don't-show-again choice in shared
 * preferences, and then calls the listener's onStop. The choice is read from a BooleanRef that a
 * checkbox listener such as DontShowAgainCheckListener updates. The value saved is therefore
 * whatever that holder contained at the moment of the tap.
 */
package app.alvotra;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.listeners.LifecycleListener;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

import database2.PrefsHelper;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;
    public final BooleanRef holder;
    public final LifecycleListener listener;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Context context = this.context;
        BooleanRef isCheckedDontShowDialogAgain = this.holder;
        LifecycleListener listener = this.listener;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(isCheckedDontShowDialogAgain, "$isCheckedDontShowDialogAgain");
        Intrinsics.checkNotNullParameter(listener, "$listener");

        dialog.dismiss();
        // The holder is read at click time, not construction time. Its value is saved as the text
        // "true" or "false" under the given preference file and key.
        boolean isChecked = isCheckedDontShowDialogAgain.element;
        new PrefsHelper.SharedPrefsCache();
        PrefsHelper.SharedPrefsCache.save(context, "shared_pref_dialog_confirmation_price_alarm", String.valueOf(isChecked), "shared_show_confirmation_dialog", null);

        listener.onStop();
    }

    public ConfirmDialogClickListener(Dialog dialog, Context context, BooleanRef holder, LifecycleListener listener) {
        this.dialog = dialog;
        this.context = context;
        this.holder = holder;
        this.listener = listener;
    }
}
