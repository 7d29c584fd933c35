/*
 * Holds the views of a mixed form: two buttons, one input, an image, a linear and a relative
 * container, and three texts under a constraint layout. The constructor copies the references into
 * final fields, and two extra getters expose existing fields under other names, so they return the
 * very same view objects as the fields rather than new ones.
 */
package ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MixedFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout relativeContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * The three TextView and two Button arguments share types, so their order is the only thing
     * tying each view to its field.
     */
    public MixedFormBinding(@NonNull ConstraintLayout root, @NonNull Button primaryButton,
            @NonNull Button secondaryButton, @NonNull EditText input,
            @NonNull ImageView image, @NonNull LinearLayout container,
            @NonNull RelativeLayout relativeContainer, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView footerText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.input = input;
        this.image = image;
        this.container = container;
        this.relativeContainer = relativeContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /** The expiry-date text (tvMasaBerlaku) under the name the immigration form reads it by. */
    @NonNull
    public TextView getHeaderText() {
        // Same object as footerText; a change through either name shows in both.
        return footerText;
    }

    /** The OCR result content (llResultOCR) under the name the immigration form reads it by. */
    @NonNull
    public LinearLayout getRelativeContent() {
        // Returns container, the LinearLayout, not relativeContainer.
        return container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
