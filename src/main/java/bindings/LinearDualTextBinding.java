/*
 * Groups a LinearLayout root, a button, an inner LinearLayout and two text views into final
 * fields, with getRoot returning the outer layout.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearDualTextBinding implements ViewBinding {

    /**
     * Maps btnTextAction to actionButton, llTextInput to innerLayout, tvTextFirst to firstText and
     * tvTextWithInput to secondText.
     */
    public LinearDualTextBinding(@NonNull LinearLayout rootView, @NonNull Button btnTextAction, @NonNull LinearLayout llTextInput, @NonNull TextView tvTextFirst, @NonNull TextView tvTextWithInput) {
        this.rootLayout = rootView;
        this.actionButton = btnTextAction;
        this.innerLayout = llTextInput;
        this.firstText = tvTextFirst;
        this.secondText = tvTextWithInput;
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button actionButton;

    /**
     * Kept apart from rootLayout; getRoot never returns this field.
     */
    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
