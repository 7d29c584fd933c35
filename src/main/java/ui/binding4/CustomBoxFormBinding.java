/*
 * Holds the views of a form screen: a toolbar, a custom box, two text inputs, a label and a
 * button, all inside a constraint layout root. The constructor stores each reference as given and
 * never changes it afterwards, and getRoot returns that root so the host can attach it.
 */
package ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class CustomBoxFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final CustomBox customBox;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView label;

    public CustomBoxFormBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull CustomBox customBox, @NonNull EditText firstInput,
            @NonNull EditText secondInput, @NonNull CustomToolbarTextAlign toolbar,
            @NonNull TextView label) {
        // Fields are final, so a holder always points at the views of the one layout it was built
        // from; a new inflation needs a new holder.
        this.root = root;
        this.button = button;
        this.customBox = customBox;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.toolbar = toolbar;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
