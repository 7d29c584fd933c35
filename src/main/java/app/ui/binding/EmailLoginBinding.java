/*
 * View binding for an email login layout holding three buttons, an email auto-complete field, a
 * password field with a label, a group, a toolbar, and title and message texts under a constraint
 * layout root. It only stores the views it is given and exposes the root, plus a shortcut to the
 * text input nested inside the email field's own binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import id.co.alrozo.core.core_common.shared_component.edittext.EmailAutoCompleteEditText;
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class EmailLoginBinding implements ViewBinding {
    @NonNull
    public final Button btnFirst;
    @NonNull
    public final Button btnSecond;
    @NonNull
    public final Button btnThird;
    @NonNull
    public final CustomToolbarTextAlign customToolbarTextAlign;
    @NonNull
    public final EmailAutoCompleteEditText editFirst;
    @NonNull
    public final EditTextPasswordWithLabel editSecond;
    /**
     * A ConstraintLayout Group is a helper that controls the visibility of the views it
     * references; it is not a parent container.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final TextView txtMessage;

    @NonNull
    public final ConstraintLayout rootView;
    
    /**
     * The root comes first and the title second; the three buttons map in order to btnFirst,
     * btnSecond and btnThird, and the message text view comes last.
     */
    public EmailLoginBinding(@NonNull ConstraintLayout view, @NonNull AppCompatTextView appCompatTextView, @NonNull Button button, @NonNull Button button2, @NonNull Button button3, @NonNull EmailAutoCompleteEditText emailAutoCompleteEditText, @NonNull EditTextPasswordWithLabel editTextPasswordWithLabel, @NonNull Group group2, @NonNull CustomToolbarTextAlign customToolbarTextAlign2, @NonNull TextView textView) {
        this.rootView = view;
        this.tvTitle = appCompatTextView;
        this.btnFirst = button;
        this.btnSecond = button2;
        this.btnThird = button3;
        this.editFirst = emailAutoCompleteEditText;
        this.editSecond = editTextPasswordWithLabel;
        this.group = group2;
        this.customToolbarTextAlign = customToolbarTextAlign2;
        this.txtMessage = textView;
    }
    
    /** The email field's text input, under the name the login result handler reads it by. */
    @NonNull
    public final AutoCompleteTextView getEmailInput() {
        // This reads through the email component's binding on every call, so it returns the
        // actEmail that binding holds at that moment.
        return this.editFirst.getBinding().actEmail;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
