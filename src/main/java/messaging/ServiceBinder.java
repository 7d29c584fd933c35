package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Hands a messaging intent to the push service through a bound connection, for platforms where
 * the service cannot be started from the background. The push service is not part of this app
 * (push is a stand-in here), so there is nothing to bind to: the task completes at once, with no
 * result.
 */
public final class ServiceBinder {
    /** Held while an intent is handed on. */
    public static final Object LOCK = new Object();

    private ServiceBinder() {
    }

    public static Task<Void> bindToService(Context context, Intent intent) {
        synchronized (LOCK) {
            return Tasks.forResult(null);
        }
    }
}
