/*
 * Holds a Button, a toolbar and two TextViews under a ConstraintLayout root, so screen code can
 * reach each as a final field; getRoot returns the root for attaching.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class ToolbarButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * textView1 and textView2 share a type and map by position, so swapping the last two arguments
     * compiles but exchanges the fields.
     */
    public ToolbarButtonBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button button,
        @NonNull CustomToolbarTextAlign toolbar,
        @NonNull TextView textView1,
        @NonNull TextView textView2
    ) {
        this.rootView = rootView;
        this.button = button;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
