/*
 * Holds the views of a form under a ConstraintLayout root: an EmailAutoCompleteEditText, an
 * EditTextPasswordWithLabel, two plain EditTexts, a ScrollView, an ImageView, three labels, a
 * Button and a toolbar. Each is a final field set once in the constructor, and getRoot returns the
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.edittext.EmailAutoCompleteEditText;
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class RegisterFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final EmailAutoCompleteEditText emailInput;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final EditText otherInput;

    @NonNull
    public final EditTextPasswordWithLabel passwordInput;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * Arguments are positional. codeInput and otherInput are both EditText, and textView1 to
     * textView3 are all TextView, so reordering them still compiles but binds the wrong views. The
     * textView arguments are stored as label1 to label3, and the fields are declared in a
     * different order from the parameters, so follow this signature when constructing.
     */
    public RegisterFormBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button button,
        @NonNull EmailAutoCompleteEditText emailInput,
        @NonNull EditTextPasswordWithLabel passwordInput,
        @NonNull EditText codeInput,
        @NonNull EditText otherInput,
        @NonNull ImageView imageView,
        @NonNull ScrollView scrollView,
        @NonNull CustomToolbarTextAlign toolbar,
        @NonNull TextView textView1,
        @NonNull TextView textView2,
        @NonNull TextView textView3
    ) {
        this.rootView = rootView;
        this.button = button;
        // emailInput and passwordInput have distinct custom types, so the compiler does catch
        // these two being swapped.
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.codeInput = codeInput;
        this.otherInput = otherInput;
        this.imageView = imageView;
        this.scrollView = scrollView;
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
