package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView;

    /**
     * Unlike the other bindings, the TextView comes before the root ConstraintLayout in the
     * arguments. getRoot still returns the layout.
     */
    public TextRowBinding(@NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
        this.textView = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
