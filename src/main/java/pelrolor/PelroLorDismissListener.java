package pelrolor;

import android.content.DialogInterface;

/**
 * Dismiss listener given to the filter dialog in PelroLorFilterClickListener.
 */
public final class PelroLorDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
