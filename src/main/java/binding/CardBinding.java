/*
 * Holds direct references to the views of one card layout so callers reach them without looking
 * them up by id. getRoot hands back the outer ConstraintLayout as the view to attach.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    public CardBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout cardLayout,
            @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView valueText) {
        this.root = root;
        this.cardLayout = cardLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
