/*
 * Exposes a LinearLayout root and one EditText as final fields, so screen code can read or set the
 * text directly. The constructor takes four views in root, Button, EditText, TextView order, and
 * getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    public EditTextBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button button,
        @NonNull EditText editText,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
