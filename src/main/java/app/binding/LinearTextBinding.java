/*
 * Holds a LinearLayout root, an inner LinearLayout container and a label. The constructor stores
 * them, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    /**
     * rootView and container share a type, so a wrong order compiles. The first argument is the
     * one getRoot returns.
     */
    public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                             @NonNull TextView label) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
