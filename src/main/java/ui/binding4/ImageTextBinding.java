/*
 * Holds an image and a text label inside a constraint layout root; the constructor stores the
 * three references once and getRoot returns that root.
 */
package ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    public ImageTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
            @NonNull TextView label) {
        // Only assignment happens here; no view is looked up or checked.
        this.root = root;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
