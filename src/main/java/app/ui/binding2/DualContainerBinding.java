/*
 * Holds a LinearLayout root with one inner LinearLayout container. Both are passed in, the root
 * first.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DualContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout root;

    /**
     * The root comes first; the second LinearLayout becomes container.
     */
    public DualContainerBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.container = linearLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
