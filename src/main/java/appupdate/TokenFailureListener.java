/*
 * Handles a failed app-update task by printing the exception and forwarding its message, with the
 * enabled flag, to the UpdateListener stored on the AppUpdateManager singleton.
 */
package appupdate;

import com.google.android.gms.tasks.OnFailureListener;

import id.AppUpdateManager;

import app.inappupdate.UpdateListener;

import kotlin.jvm.internal.Intrinsics;

public final class TokenFailureListener implements OnFailureListener {
    public final boolean enabled;

    public TokenFailureListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        AppUpdateManager manager = AppUpdateManager.getInstance();
        String message = e.getMessage();
        // When no listener is set, the failure is only printed; a null message is sent as an empty
        // string.
        UpdateListener listener = (UpdateListener) manager.listener;
        if (listener != null) {
            listener.onUpdateError(message == null ? "" : message, enabled);
        }
    }
}
