/*
 * Wraps a LinearLayout root and one text view, with getRoot returning the root for ViewBinding.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {

    /**
     * tvText becomes labelText; nothing else is set up here.
     */
    public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootLayout = rootView;
        this.labelText = tvText;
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
