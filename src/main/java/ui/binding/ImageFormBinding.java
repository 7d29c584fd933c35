/*
 * Holds the views of a screen with a toolbar, an ImageView, an EditText, two labels and a Button
 * under a ConstraintLayout root. Each is a final field set once, and getRoot returns the
 * ConstraintLayout so the layout can be attached.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class ImageFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * The last two TextView arguments become label1 and label2, in that order; because they share
     * a type, swapping them compiles and silently exchanges the labels.
     */
    public ImageFormBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button button,
        @NonNull EditText editText,
        @NonNull ImageView imageView,
        @NonNull CustomToolbarTextAlign toolbar,
        @NonNull TextView textView1,
        @NonNull TextView textView2
    ) {
        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.label1 = textView1;
        this.label2 = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
