/*
 * Pairs a LinearLayout root with a single label text view and returns the root from getRoot.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearLabelBinding implements ViewBinding {

    /**
     * Both views are stored as given, and tvLabel becomes labelText.
     */
    public LinearLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel) {
        this.rootLayout = rootView;
        this.labelText = tvLabel;
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView labelText;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
