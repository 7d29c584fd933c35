/*
 * Reacts to a checkbox toggle on the account deletion confirmation form: checking enables the
 * form's button and tints the checkbox strong blue, and unchecking disables the button and tints
 * it grayish blue.
 */
package account.delete;

import android.content.Context;
import android.widget.CompoundButton;

import id.co.alrozo.R;
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity;

import app.checks.NullChecks;
import app.compat.ColorStateLists;

import ui.binding.CheckFormBinding;

public final class DeleteAccountCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final CheckFormBinding binding;
    public final DeleteAccountConfirmActivity activity;

    public DeleteAccountCheckListener(final CheckFormBinding binding,
                                      final DeleteAccountConfirmActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton view, final boolean flag)
    {
        NullChecks.checkParameter(binding, "$this_apply");
        NullChecks.checkParameter(activity, "");
        // The button's enabled state follows the checkbox directly, so the form can only be
        // submitted while the box is checked.
        binding.button.setEnabled(flag);
        int color;
        if (flag) {
            color = R.color.ds_strong_blue;
        }
        else {
            color = R.color.ds_grayish_blue;
        }
        // The activity's context may be null, and then the tint list is cleared rather than
        // resolved from the color resource.
        Context ctx = activity.context;
        view.setButtonTintList(ctx != null ? ColorStateLists.getColorStateList(ctx, color) : null);
    }
}
