/*
 * Holds a row made of a ConstraintLayout root, a button, a LinearLayout container and two texts,
 * all supplied ready-made to the constructor. getRoot returns the ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class AmountRowBinding implements ViewBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The two TextViews go to firstText and secondText in the order passed.
     */
    public AmountRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button2, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.button = button2;
        this.container = linearLayout;
        this.firstText = textView;
        this.secondText = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
