/*
 * Closes the dialog whose button was clicked, ignoring the button index and skipping a null
 * dialog.
 */
package app.chart.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
