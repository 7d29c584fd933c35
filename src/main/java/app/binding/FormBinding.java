/*
 * Collects the views of a form: a root ConstraintLayout, a toolbar, amount and address inputs, two
 * icons, a label, a subtitle, a footer and a button. The constructor receives all ten references
 * at once and stores them in final fields. Code using the form reads the inputs directly through
 * these fields, and getRoot gives the root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    /**
     * Both inputs are EditText, so their current contents are read through getText() at the moment
     * of the call.
     */
    @NonNull
    public final EditText amountInput;

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView subtitle;

    /**
     * Several parameters share a type: two EditTexts, two ImageViews and two TextViews. Swapped
     * arguments of the same type therefore compile and silently bind the wrong view.
     */
    public FormBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
                       @NonNull EditText amountInput, @NonNull EditText addressInput,
                       @NonNull ImageView icon, @NonNull ImageView closeIcon,
                       @NonNull LinearLayout footer, @NonNull CustomToolbarTextAlign toolbar,
                       @NonNull TextView label, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.button = button;
        this.amountInput = amountInput;
        this.addressInput = addressInput;
        this.icon = icon;
        this.closeIcon = closeIcon;
        this.footer = footer;
        this.toolbar = toolbar;
        this.label = label;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
