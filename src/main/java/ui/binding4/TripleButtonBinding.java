/*
 * Holds three buttons, an image and a text-align toolbar in a constraint layout root; the
 * constructor copies the references once and getRoot returns that root.
 */
package ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class TripleButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button tertiaryButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * The three Button arguments share a type, so position alone decides which becomes primary,
     * secondary and tertiary; swapping them compiles without error.
     */
    public TripleButtonBinding(@NonNull ConstraintLayout root, @NonNull Button primaryButton,
            @NonNull Button secondaryButton, @NonNull Button tertiaryButton,
            @NonNull ImageView image, @NonNull CustomToolbarTextAlign toolbar) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.image = image;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The constraint layout root is what a host sets as its content.
        return root;
    }
}
