/*
 * Holds typed references to a ConstraintLayout root, an inner content ConstraintLayout, two icons
 * and a text view. The constructor stores them, and getRoot returns the outer root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DoubleImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is a separate ConstraintLayout from rootView, and getRoot returns rootView, not this
     * one. Since both share a type, swapping them in the constructor call still compiles.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView text;

    public DoubleImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
                              @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
                              @NonNull TextView text) {
        this.rootView = rootView;
        this.content = content;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
