/*
 * Holds a LinearLayout root, an inner LinearLayout container and one text. getRoot returns the
 * outer layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView textView;

    /**
     * The first LinearLayout becomes the root and the second the container.
     */
    public SimpleTextBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2) {
        this.root = linearLayout;
        this.container = linearLayout2;
        this.textView = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
