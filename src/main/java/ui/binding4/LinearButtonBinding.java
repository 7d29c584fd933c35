/*
 * Holds a single button inside a linear layout root, set once by the constructor; getRoot returns
 * that LinearLayout, so the root here is not a constraint layout.
 */
package ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button button;

    public LinearButtonBinding(@NonNull LinearLayout root, @NonNull Button button) {
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
