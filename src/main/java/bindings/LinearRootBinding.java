/*
 * Wraps only a LinearLayout root so it can be passed where a ViewBinding is expected; getRoot
 * returns that layout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {

    public LinearRootBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public final LinearLayout rootLayout;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
