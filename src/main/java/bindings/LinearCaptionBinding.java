/*
 * Keeps a LinearLayout root and one text view, and returns the root from getRoot for ViewBinding
 * users.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearCaptionBinding implements ViewBinding {

    public LinearCaptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInput) {
        this.rootLayout = rootView;
        this.labelText = tvInput;
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView labelText;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
