/*
 * Holds a root ConstraintLayout and two text views passed in by the caller; with no inflate or
 * bind, nothing here looks up or checks a view, and getRoot returns the root as given.
 */
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of this part of the screen, looked up by the screen that builds it.
 */
public final class LayoutKycPendingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvKycPendingDesc;

    @NonNull
    public final TextView tvKycPendingTitle;

    public LayoutKycPendingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvKycPendingDesc, @NonNull TextView tvKycPendingTitle) {
        this.rootView = rootView;
        this.tvKycPendingDesc = tvKycPendingDesc;
        this.tvKycPendingTitle = tvKycPendingTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
