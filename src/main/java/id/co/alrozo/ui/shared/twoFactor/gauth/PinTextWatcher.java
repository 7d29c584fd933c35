/*
 * Watches the code input of GAuthActivity. The continue button is enabled and tinted only while
 * exactly six characters are present. Text inserted several characters at a time clears the
 * clipboard.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import app.dialog3.AppHelper;

import id.co.alrozo.R;

public final class PinTextWatcher implements TextWatcher {
    public final GAuthActivity activity;

    public PinTextWatcher(GAuthActivity gAuthActivity) {
        this.activity = gAuthActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only a length of exactly six enables the button; five or seven both fall to the disabled
        // branch, so deleting one digit from a full code disables it again.
        if (editable.length() == 6) {
            this.activity.btContinue.setEnabled(true);
            GAuthActivity gAuthActivity = this.activity;
            gAuthActivity.btContinue.setBackgroundTintList(ContextCompat.getColorStateList(gAuthActivity, R.color.dark_blue));
            return;
        }
        this.activity.btContinue.setEnabled(false);
        GAuthActivity gAuthActivity2 = this.activity;
        // The disabled tint is resolved from a theme attribute against the activity, so it follows
        // the current theme, while the enabled tint is a fixed colour resource.
        gAuthActivity2.btContinue.setBackgroundTintList(ContextCompat.getColorStateList(gAuthActivity2, AppHelper.resolveThemeAttr(R.attr.appThemeButtonDisabled, gAuthActivity2)));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // More than one character at once means a paste; clear the clipboard afterwards
        if (i3 > 1) {
            Context context = this.activity.activity;
            // Any exception from the clipboard service is printed and swallowed so text input
            // keeps working; a null manager is simply skipped.
            try {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
