package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import o3.a_2;

/**
 * Holds the views of one layout. Every field is set once in the constructor and is declared
 * non-null.
 */
public final class ViewBindingWithTextInput implements a_2 {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Button btnFirst;
    @NonNull
    public final Button btnSecond;
    @NonNull
    public final CustomToolbarTextAlign customToolbarTextAlign;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final TextInputEditText txtInputPhoneNumber;

    @NonNull
    public final FrameLayout vFrameContainer;
    
    /**
     * The argument order differs from the field order: root, two buttons, phone input, frame,
     * image, toolbar, then title before message. Swapping arguments of the same type still
     * compiles, so callers must keep this order.
     */
    public ViewBindingWithTextInput(@NonNull ConstraintLayout view, @NonNull Button button, @NonNull Button button2, @NonNull TextInputEditText textInputEditText, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView2, @NonNull CustomToolbarTextAlign customToolbarTextAlign2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = view;
        this.btnFirst = button;
        this.btnSecond = button2;
        this.txtInputPhoneNumber = textInputEditText;
        this.vFrameContainer = frameLayout;
        this.imageView = imageView2;
        this.customToolbarTextAlign = customToolbarTextAlign2;
        this.tvTitle = appCompatTextView;
        this.tvMessage = appCompatTextView2;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
