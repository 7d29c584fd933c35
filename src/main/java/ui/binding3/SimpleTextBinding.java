/*
 * Holds the views of a small layout with two text views and a divider, stored in final fields by
 * the constructor. getRoot returns the outer ConstraintLayout that a host attaches.
 */
package ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Typed as a plain View, so only View methods such as visibility or background are available
     * on it without a cast.
     */
    @NonNull
    public final View divider;

    public SimpleTextBinding(@NonNull ConstraintLayout root,
                             @NonNull ConstraintLayout container1,
                             @NonNull TextView firstTextView1,
                             @NonNull TextView secondTextView1,
                             @NonNull View divider1) {
        this.rootLayout = root;
        this.container = container1;
        this.firstTextView = firstTextView1;
        this.secondTextView = secondTextView1;
        this.divider = divider1;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
