/*
 * Holds a RelativeLayout root and one button, and exposes the root through ViewBinding.getRoot.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RelativeButtonBinding implements ViewBinding {

    /**
     * btnActionItem is stored as actionButton; both references are final after this.
     */
    public RelativeButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button btnActionItem) {
        this.rootLayout = rootView;
        this.actionButton = btnActionItem;
    }

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
