/*
 * Binds an outer LinearLayout root and one inner LinearLayout, content, which is kept as a
 * separate view from the root that getRoot returns.
 */
package app.portfolio.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final LinearLayout root;

    public DualLinearBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.content = linearLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
