/*
 * Holds two text views for a two-text row, with the first one also serving as the root.
 */
package layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Type-safe view access for the two-text row layout. */
public final class PairTextBinding implements ViewBinding {

    @NonNull public final TextView firstText;
    @NonNull public final TextView secondText;

    public PairTextBinding(
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The first text view is returned as the root, so attaching the root attaches firstText.
        return firstText;
    }
}
