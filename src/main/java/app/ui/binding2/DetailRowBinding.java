/*
 * Holds a result row: a ConstraintLayout root, a button, a clickable LinearLayout container, an
 * icon and a title text over a subtitle. The DCA-named getters return these same field objects, so
 * a listener set through either name lands on one view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The root comes first, then the button, container and icon, and the texts last. textView
     * becomes titleText and textView2 becomes subtitleText.
     */
    public DetailRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button2, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.button = button2;
        this.container = linearLayout;
        this.iconView = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    // The same views under the names the DCA success screen reads them by.

    @NonNull
    public final Button getBtnBack() {
        return this.button;
    }

    /**
     * The "see detail" target is the LinearLayout container, not a Button, so click handling is
     * set on the whole row.
     */
    @NonNull
    public final LinearLayout getBtnSeeDetail() {
        return this.container;
    }

    @NonNull
    public final ImageView getIvCoin() {
        return this.iconView;
    }

    @NonNull
    public final TextView getTvAmount() {
        // The title text doubles as the amount.
        return this.titleText;
    }

    @NonNull
    public final TextView getTvCoinName() {
        // The subtitle text doubles as the coin name.
        return this.subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
