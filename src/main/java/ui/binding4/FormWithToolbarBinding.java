/*
 * Holds the views of a longer toolbar form: four text inputs, an image, title and subtitle texts,
 * and submit and cancel buttons in a constraint layout. The constructor only copies its eleven
 * arguments into final fields in the same order, and getRoot returns the root layout.
 */
package ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class FormWithToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final EditText thirdInput;

    @NonNull
    public final EditText fourthInput;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Argument order matters because all four inputs share one type; swapping two EditText
     * arguments compiles yet binds each view to another field.
     */
    public FormWithToolbarBinding(@NonNull ConstraintLayout root, @NonNull Button submitButton,
            @NonNull Button cancelButton, @NonNull EditText firstInput,
            @NonNull EditText secondInput, @NonNull EditText thirdInput,
            @NonNull EditText fourthInput, @NonNull ImageView image,
            @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.image = image;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returning the root lets this holder stand wherever a ViewBinding is expected, such as
        // setting a screen's content view.
        return root;
    }
}
