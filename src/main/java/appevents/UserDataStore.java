package appevents;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app-events user data store as TaskRunnable starts it: initialize() loads the Facebook SDK's
 * stored user data (com.facebook.appevents.UserDataStore) once; initialized tells whether that
 * has happened.
 */
public final class UserDataStore {

    public static final UserDataStore INSTANCE = new UserDataStore();

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private UserDataStore() {
    }

    public void initialize() {
        if (initialized.compareAndSet(false, true)) {
            com.facebook.appevents.UserDataStore.initStore();
        }
    }
}
