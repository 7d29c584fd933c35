package id.co.alrozo.ui.main.account.unlock;

import android.window.OnBackInvokedCallback;

// Consumes back gestures so the screen cannot be left with back navigation.
public final class BackInvokedNoOpCallback implements OnBackInvokedCallback {

    /**
     * Registered only on API 33 and above. Older versions use UnlockBackPressedCallback.
     */
    @Override
    public final void onBackInvoked() {

    }
}
