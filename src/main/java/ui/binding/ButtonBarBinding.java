/*
 * Keeps a toolbar, a title TextView and three buttons under a LinearLayout root, each set once in
 * the constructor and exposed as a final field; getRoot returns the LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final Button button3;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView title;

    /**
     * button1, button2 and button3 are matched by position, so a reordered call compiles but
     * leaves callers reading the wrong button through each field.
     */
    public ButtonBarBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button button1,
        @NonNull Button button2,
        @NonNull Button button3,
        @NonNull CustomToolbarTextAlign toolbar,
        @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
