/*
 * Keeps a RelativeLayout root with a button, an image and a title text view as final fields;
 * getRoot returns the root.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RelativeImageBinding implements ViewBinding {

    /**
     * btnText goes to actionButton, ivImageItem to iconImage and tvImageTitle to titleText; no
     * other setup happens.
     */
    public RelativeImageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnText, @NonNull ImageView ivImageItem, @NonNull TextView tvImageTitle) {
        this.rootLayout = rootView;
        this.actionButton = btnText;
        this.iconImage = ivImageItem;
        this.titleText = tvImageTitle;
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
