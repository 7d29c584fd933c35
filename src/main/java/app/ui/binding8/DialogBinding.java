/*
 * Holds the views of a dialog layout behind a ViewBinding. The root constraint layout, scrolling
 * area, image, three buttons and three text views are all passed in and kept as final fields.
 */
package app.ui.binding8;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button tertiaryButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView valueText;

    /**
     * Arguments are assigned by position. The three buttons become primary, secondary and
     * tertiary, and the three text views become label, message and value, so swapping same-typed
     * arguments at a call site mislabels views without any error.
     */
    public DialogBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull Button button,
            @NonNull Button button2,
            @NonNull Button button3,
            @NonNull ImageView imageView,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull TextView textView3) {
        this.root = constraintLayout;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.tertiaryButton = button3;
        this.image = imageView;
        this.scrollView = nestedScrollView;
        this.labelText = textView;
        this.messageText = textView2;
        this.valueText = textView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // getRoot gives the root constraint layout, not the scroll view.
        return root;
    }
}
