/*
 * Binds a ConstraintLayout root, an inner content ConstraintLayout and three image views. The
 * constructor stores them, and getRoot returns the outer root.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    /**
     * Two ConstraintLayouts and three ImageViews mean a misordered call still compiles. The order
     * is root, content, then images one, two and three.
     */
    public ThreeImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
                             @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
                             @NonNull ImageView imageThree) {
        this.rootView = rootView;
        this.content = content;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
