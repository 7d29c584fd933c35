/*
 * Holds direct references to the views of one trade row: a ConstraintLayout root, an image and
 * four text views. Callers build it once from an inflated layout and then read the public fields,
 * with no further view lookups.
 */
package app.ui.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TradeLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView statusText;

    /**
     * Stores the given views as they are; every argument is non-null and the fields are final, so
     * the binding never changes after construction.
     */
    public TradeLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView statusText) {
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
    }

    /**
     * Satisfies ViewBinding by handing back the ConstraintLayout passed in as root.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
