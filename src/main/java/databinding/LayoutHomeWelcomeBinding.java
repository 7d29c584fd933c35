package databinding;

import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import o3.a_2;

/**
 * The views of this part of the screen, looked up by the screen that builds it.
 */
public final class LayoutHomeWelcomeBinding implements a_2 {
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
