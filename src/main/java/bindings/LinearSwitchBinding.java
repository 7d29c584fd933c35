/*
 * Holds a LinearLayout root, a SwitchCompat toggle and its label text view, and exposes the root
 * through getRoot.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;

public final class LinearSwitchBinding implements ViewBinding {

    /**
     * swAdvanceItem is stored as toggleSwitch and tvSwitchLabel as labelText; the views are kept
     * as given.
     */
    public LinearSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat swAdvanceItem, @NonNull TextView tvSwitchLabel) {
        this.rootLayout = rootView;
        this.toggleSwitch = swAdvanceItem;
        this.labelText = tvSwitchLabel;
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final TextView labelText;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
