/*
 * View binding for a PIN entry layout holding a PinLockView with its IndicatorDots, a toolbar and
 * two text views under a constraint layout root. The toolbar and both text views are each stored
 * under two field names, so code using either naming reaches the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class PinLockBinding implements ViewBinding {
    @NonNull
    public final CustomToolbarTextAlign customToolbarTextAlign;

    @NonNull
    public final IndicatorDots indicatorDots;
    
    @NonNull
    public final PinLockView pinLockView;
    
    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    // The same views under the names the PIN screen reads: the forgot-PIN link is the title slot.
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final TextView tvForgotPin;
    @NonNull
    public final TextView tvMessagePin;
    
    /**
     * The last two arguments fill both naming sets: tvTitle also becomes tvForgotPin and tvMessage
     * also becomes tvMessagePin, so swapping them at a call site swaps both pairs.
     */
    public PinLockBinding(@NonNull ConstraintLayout view, @NonNull IndicatorDots indicatorDots2, @NonNull PinLockView pinLockView2, @NonNull CustomToolbarTextAlign customToolbarTextAlign2, @NonNull TextView tvTitle, @NonNull TextView tvMessage) {
        this.rootView = view;
        this.indicatorDots = indicatorDots2;
        this.pinLockView = pinLockView2;
        this.customToolbarTextAlign = customToolbarTextAlign2;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.toolbar = customToolbarTextAlign2;
        this.tvForgotPin = tvTitle;
        this.tvMessagePin = tvMessage;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
