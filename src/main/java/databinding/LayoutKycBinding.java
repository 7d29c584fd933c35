/*
 * Holds a root ConstraintLayout with an icon, a Lottie animation view and two text views. With no
 * inflate or bind, the caller supplies every view to the constructor, and getRoot returns the root
 * it was given.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of this part of the screen, looked up by the screen that builds it.
 */
public final class LayoutKycBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivKycIcon;

    @NonNull
    public final LottieAnimationView lottieNeedKyc;

    @NonNull
    public final TextView tvKycDescription;

    @NonNull
    public final TextView tvKycTitle;

    /**
     * Fields are assigned exactly as passed; the two TextView arguments share a type, so swapping
     * them still compiles.
     */
    public LayoutKycBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivKycIcon, @NonNull LottieAnimationView lottieNeedKyc, @NonNull TextView tvKycDescription, @NonNull TextView tvKycTitle) {
        this.rootView = rootView;
        this.ivKycIcon = ivKycIcon;
        this.lottieNeedKyc = lottieNeedKyc;
        this.tvKycDescription = tvKycDescription;
        this.tvKycTitle = tvKycTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
