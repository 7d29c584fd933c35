// Stand-in for Firebase Auth (not served here): a sign-in service that is not available. Every
// sign-in or token task fails with a FirebaseAuthException, delivered on the main looper, and no
// user is ever signed in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.IdentityHashMap;
import java.util.Map;

public class FirebaseAuth {
    /** One per app, by identity: the name of an app that was deleted can no longer be read. */
    private static final Map<Object, FirebaseAuth> INSTANCES = new IdentityHashMap<>();

    /** The signed-in user, read by the app as the field f or as getCurrentUser(). */
    public FirebaseUser f;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instanceFor("[DEFAULT]");
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return instanceFor(app);
    }

    private static synchronized FirebaseAuth instanceFor(Object key) {
        FirebaseAuth auth = INSTANCES.get(key);
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(key, auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return notAvailable();
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        return notAvailable();
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return notAvailable();
    }

    /** The ID token of a user: the app's short form of FirebaseUser.getIdToken. */
    public Task<GetTokenResult> c(FirebaseUser user, boolean forceRefresh) {
        return notAvailable();
    }

    public void signOut() {
        f = null;
    }

    private static <T> Task<T> notAvailable() {
        return Tasks.forException(new FirebaseAuthException("ERROR_INTERNAL_ERROR",
                "Firebase Auth is not available in this build."));
    }
}
