/*
 * Pairs a ConstraintLayout root with the single Button inside it; getRoot returns the root so the
 * whole layout can be attached, while screen code reaches the button through its own final field.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    public ActionButtonBinding(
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
