package id.co.alrozo.ui.main.account.unlock;

import androidx.activity.OnBackPressedCallback;

// Consumes back presses so the screen cannot be left with back navigation.
public final class UnlockBackPressedCallback extends OnBackPressedCallback {

    /**
     * Created enabled, so it intercepts back presses from the moment it is added.
     */
    public UnlockBackPressedCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {

    }
}
