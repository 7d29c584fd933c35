/*
 * Holds a ConstraintLayout root with a single button. AccordionDetailBinding keeps one of these as
 * its infoPanel and hands it out through getErrorLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The root comes first and the button second.
     */
    public ButtonRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button2) {
        this.rootLayout = constraintLayout;
        this.button = button2;
    }

    /** The retry button under the name the deposit pending detail's error panel reads it by. */
    @NonNull
    public final Button getBtnTryAgain() {
        return this.button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout, so hiding it hides the button as well.
        return this.rootLayout;
    }
}
