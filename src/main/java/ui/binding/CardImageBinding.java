/*
 * References a CardView, two ImageViews and a TextView inside a ConstraintLayout root, giving
 * screen code direct access to the card, its images and its text; getRoot exposes the root for
 * attaching.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textView;

    /**
     * imageView1 and imageView2 have the same type, so which image lands in which field depends
     * only on argument order.
     */
    public CardImageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CardView cardView,
        @NonNull ImageView imageView1,
        @NonNull ImageView imageView2,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
