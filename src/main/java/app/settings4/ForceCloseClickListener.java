/*
 * Crashes the app on purpose when clicked: onClick throws a checked Exception and passes it
 * through sneakyThrow, so it leaves onClick as if it were unchecked.
 */
package app.settings4;

import android.view.View;

public final class ForceCloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        try {
            throw new Exception("Testing force close from internal setting");
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only tells the compiler that this path ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
