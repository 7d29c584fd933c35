/*
 * Bundles a LinearLayout root with a button, an editable text field and two caption text views;
 * getRoot gives the root for ViewBinding.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearEditBinding implements ViewBinding {

    /**
     * Maps btnInputField to actionButton, etInputField to inputField, tvCaption1 to firstText and
     * tvCaption2 to secondText.
     */
    public LinearEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnInputField, @NonNull EditText etInputField, @NonNull TextView tvCaption1, @NonNull TextView tvCaption2) {
        this.rootLayout = rootView;
        this.actionButton = btnInputField;
        this.inputField = etInputField;
        this.firstText = tvCaption1;
        this.secondText = tvCaption2;
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button actionButton;

    /**
     * The one EditText here; firstText and secondText are plain TextViews.
     */
    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
