/*
 * Holds a ConstraintLayout root and two EditText inputs so callers read or listen to each input
 * directly, while getRoot returns the root as the view to attach. The fields are final, so one
 * binding stays tied to the same views for its whole life.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    public EditTextBinding(@NonNull ConstraintLayout root,
            @NonNull EditText firstInput, @NonNull EditText secondInput,
            @NonNull TextView firstDescText, @NonNull TextView secondDescText) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
