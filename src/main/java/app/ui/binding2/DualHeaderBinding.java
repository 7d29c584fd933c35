/*
 * Holds a LinearLayout root and an inner LinearLayout header. Both share a type, so argument order
 * decides which is root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DualHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final LinearLayout root;

    /**
     * The first argument is the root, the second the header.
     */
    public DualHeaderBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.header = linearLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
