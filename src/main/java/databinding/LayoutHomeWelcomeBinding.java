package databinding;

import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of this part of the screen, looked up by the screen that builds it.
 */
public final class LayoutHomeWelcomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btLoginLite;

    @NonNull
    public final Button btRegisterLite;

    public LayoutHomeWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btLoginLite, @NonNull Button btRegisterLite) {
        this.rootView = rootView;
        this.btLoginLite = btLoginLite;
        this.btRegisterLite = btRegisterLite;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
