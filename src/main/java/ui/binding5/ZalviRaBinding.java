/*
 * View binding for a screen with a toolbar, a ZalviRaComponent, title, subtitle and info texts and
 * an action button, under a ConstraintLayout root.
 */
package ui.binding5;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.step_guide.ZalviRaComponent;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class ZalviRaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ZalviRaComponent zalviRa;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * The three TextView parameters come in title, subtitle, info order; since they share a type,
     * a swapped call still compiles, so positional order matters.
     */
    public ZalviRaBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign toolbar, @NonNull Button actionButton, @NonNull ZalviRaComponent zalviRa, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView infoText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.zalviRa = zalviRa;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
