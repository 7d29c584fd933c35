/*
 * Pairs a ConstraintLayout root with one Button; getRoot returns the root for attaching, and the
 * button field gives direct access to the Button. Both are final and set once.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    public SimpleButtonBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button button
    ) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
