/*
 * Wraps a constraint layout as a ViewBinding so that getRoot hands back that same layout.
 */
package app.ui.binding8;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public ConstraintBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton) {
        this.root = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the layout object given to the constructor itself, never a new inflation.
        return root;
    }
}
