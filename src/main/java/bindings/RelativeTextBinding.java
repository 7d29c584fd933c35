/*
 * Keeps a RelativeLayout root with a button, an image and a text view as final fields, and getRoot
 * returns the root.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {

    /**
     * btnText becomes actionButton, ivText becomes iconImage and tvTextInput becomes titleText,
     * all stored unchanged.
     */
    public RelativeTextBinding(@NonNull RelativeLayout rootView, @NonNull Button btnText, @NonNull ImageView ivText, @NonNull TextView tvTextInput) {
        this.rootLayout = rootView;
        this.actionButton = btnText;
        this.iconImage = ivText;
        this.titleText = tvTextInput;
    }

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
