/*
 * Holds a card layout with an icon, title, subtitle and footer texts, and a value shown by a
 * RealtimeTextview instead of a plain TextView. The outer ConstraintLayout is what getRoot
 * returns, while cardLayout is kept as a separate inner layout field.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview;

import androidx.viewbinding.ViewBinding;

public final class RealtimeCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * Typed as RealtimeTextview, so callers get that class's own methods on the value view without
     * a cast.
     */
    @NonNull
    public final RealtimeTextview valueText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    public RealtimeCardBinding(
            @NonNull ConstraintLayout root, @NonNull ConstraintLayout cardLayout,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull RealtimeTextview valueText,
            @NonNull TextView subtitleText, @NonNull TextView footerText) {
        this.root = root;
        this.cardLayout = cardLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
