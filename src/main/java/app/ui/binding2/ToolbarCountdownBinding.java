/*
 * Holds a countdown screen: a ConstraintLayout root, a toolbar, a submit button, a custom box, a
 * countdown timer view, an icon, an inner LinearLayout and a title text. Every view is handed in
 * ready-made, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.countdowntimer.CountDownTimerView;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class ToolbarCountdownBinding implements ViewBinding {
    @NonNull
    public final CustomBox customBox;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CountDownTimerView countdownTimer;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final TextView titleText;

    /**
     * The argument order differs from the field order. It runs root, toolbar, button, box, timer,
     * icon, layout and text, and each argument type appears once, so a misplaced argument fails to
     * compile rather than binding the wrong view.
     */
    public ToolbarCountdownBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomToolbarTextAlign customToolbarTextAlign, @NonNull Button button, @NonNull CustomBox customBox, @NonNull CountDownTimerView countDownTimerView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootLayout = constraintLayout;
        this.toolbar = customToolbarTextAlign;
        this.submitButton = button;
        this.customBox = customBox;
        this.countdownTimer = countDownTimerView;
        this.iconView = imageView;
        this.contentLayout = linearLayout;
        this.titleText = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
