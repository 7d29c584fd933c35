/*
 * Clicking the attached view throws a checked Exception out of onClick, so the click always ends
 * in an uncaught exception.
 */
package app.settings.listeners;

import android.view.View;

import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity;

public final class ForceCloseListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        try {
            int defaultValue = SettingsInternalActivity.DEFAULT_VALUE;
            throw new Exception("Sengaja paksa force close nih");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original exception object is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
