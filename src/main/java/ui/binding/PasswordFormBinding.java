/*
 * Holds the views of a form under a ConstraintLayout root: two EditTexts, a TextInputEditText,
 * three labels, a submit Button and a toolbar. Every field is final and set once in the
 * constructor, and getRoot returns the root for attaching.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class PasswordFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextInputEditText textInput;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * Parameters are renamed on assignment: button becomes submitButton, editText1 becomes
     * emailInput, editText2 becomes passwordInput, and textView1 to textView3 become label1 to
     * label3. Because the EditTexts share a type, as do the TextViews, a swapped argument compiles
     * and silently binds the wrong view.
     */
    public PasswordFormBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button button,
        @NonNull EditText editText1,
        @NonNull EditText editText2,
        @NonNull TextInputEditText textInputEditText,
        @NonNull CustomToolbarTextAlign toolbar,
        @NonNull TextView textView1,
        @NonNull TextView textView2,
        @NonNull TextView textView3
    ) {
        this.rootView = rootView;
        this.submitButton = button;
        this.emailInput = editText1;
        this.passwordInput = editText2;
        this.textInput = textInputEditText;
        this.toolbar = toolbar;
        this.label1 = textView1;
        this.label2 = textView2;
        this.label3 = textView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
