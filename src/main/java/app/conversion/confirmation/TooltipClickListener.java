/*
 * A click listener that opens an ActionDialog with a title and body text, for either the
 * confirmation screen (kind 0) or the conversion form (any other kind). Both branches build the
 * same dialog settings and differ only in the string resources and the fragment tag. The stored
 * activity must match the kind, or the cast in onClick throws. The dialog is shown through the
 * activity's support FragmentManager, so the activity must be able to commit fragment transactions
 * when the click arrives.
 */
package app.conversion.confirmation;

import android.view.View;

import id.co.alrozo.conversion.R;
import id.co.alrozo.usstock.conversion.ui.conversion.confirmation.ConfirmationConversionActivity;
import id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity;

import app.dialog.ActionDialog;

import app.main2.BaseActivity2;

import dialogmodel.DialogType;
import dialogmodel.TextType;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TooltipClickListener implements View.OnClickListener {
    // 0 handles ConfirmationConversionActivity, any other value ConversionActivity.
    public final int kind;
    public final BaseActivity2 activity;

    public TooltipClickListener(BaseActivity2 baseActivity2, int i2) {
        this.kind = i2;
        this.activity = baseActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConfirmationConversionActivity confirmationConversionActivity = (ConfirmationConversionActivity) this.activity;
                int i2 = ConfirmationConversionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(confirmationConversionActivity, "this$0");
                new ArrayList<>();
                new ArrayList<>();
                // Title and body come from the conversion module's R, while the text color
                // attribute below comes from the base app's R.
                String string = confirmationConversionActivity.getResources().getString(R.string.conversion_detail_bottom_popup_title);
                // These Kotlin checks throw a NullPointerException carrying the given message if a
                // resource lookup returns null.
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…etail_bottom_popup_title)");
                String string2 = confirmationConversionActivity.getResources().getString(R.string.conversion_detail_bottom_popup_desc);
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…detail_bottom_popup_desc)");
                TextType textType = new TextType(string2, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8);
                DialogType dialogType = new DialogType(3, 0, 0, false, string, null, textType, null, 0, 0, false, false, false, false, 0, 65454);
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                // 80 is Gravity.BOTTOM, so the dialog is anchored to the bottom edge of the
                // screen.
                actionDialog.gravity = 80;
                // No dismiss or action callbacks are attached, so closing the dialog or tapping
                // its action triggers nothing in this listener.
                actionDialog.onDismissListener = null;
                actionDialog.onActionClick = null;
                // Each branch uses its own tag, so findFragmentByTag with "confirmation_tooltip"
                // or "rate_tooltip" finds the dialog that is showing.
                actionDialog.show(confirmationConversionActivity.getSupportFragmentManager(), "confirmation_tooltip");
                return;
            default:
                ConversionActivity conversionActivity = (ConversionActivity) this.activity;
                int i3 = ConversionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(conversionActivity, "this$0");
                new ArrayList<>();
                new ArrayList<>();
                // This is the same construction as the first branch, filled with the tooltip title
                // and description strings.
                String string3 = conversionActivity.getResources().getString(R.string.conversion_tooltip_bottom_popup_title);
                Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.st…oltip_bottom_popup_title)");
                String string4 = conversionActivity.getResources().getString(R.string.conversion_tooltip_bottom_popup_desc);
                Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.st…ooltip_bottom_popup_desc)");
                TextType textType2 = new TextType(string4, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8);
                DialogType dialogType2 = new DialogType(3, 0, 0, false, string3, null, textType2, null, 0, 0, false, false, false, false, 0, 65454);
                ActionDialog actionDialog2 = new ActionDialog();
                actionDialog2.dialogType = dialogType2;
                actionDialog2.gravity = 80;
                actionDialog2.onDismissListener = null;
                actionDialog2.onActionClick = null;
                actionDialog2.show(conversionActivity.getSupportFragmentManager(), "rate_tooltip");
                return;
        }
    }
}
