/*
 * Holds the root ConstraintLayout of a view tree together with its button, text view and image as
 * final fields, all set once in the constructor; getRoot hands back that root so the caller can
 * display the whole tree.
 */
package app.fund.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView image;

    public ButtonDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull TextView text, @NonNull ImageView image) {
        this.rootView = rootView;
        this.button = button;
        this.text = text;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
