/*
 * Dismiss callback that calls dismiss again on the dialog that reported being dismissed.
 */
package app.marketdetail.observers;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
	
	@Override
	public final void onDismiss(final DialogInterface dialogInterface) {
        dialogInterface.dismiss();
	}
}
