// Stand-in for Firebase Auth (not served here): a plain sign-in service. A sign-in call signs in
// the user it names (the email, the custom token, the credential's ID token) and holds that user
// until sign-out; the user's ID token names it. Tasks complete on the main looper.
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

    /** The app this instance belongs to; null for the default app. */
    private final FirebaseApp app;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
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
            auth = new FirebaseAuth(key instanceof FirebaseApp ? (FirebaseApp) key : null);
            INSTANCES.put(key, auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn(email);
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        return signIn(token);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(credential instanceof GoogleAuthCredential ? ((GoogleAuthCredential) credential).getIdToken() : credential.getProvider());
    }

    /** The ID token of a user: the app's short form of FirebaseUser.getIdToken. */
    public Task<GetTokenResult> c(FirebaseUser user, boolean forceRefresh) {
        return user.getIdToken(forceRefresh);
    }

    public void signOut() {
        f = null;
    }

    private Task<AuthResult> signIn(String uid) {
        User user = new User(uid);
        f = user;
        return Tasks.forResult(() -> user);
    }

    /** A user of this instance, named by what signed it in. */
    private final class User extends FirebaseUser {
        private final String uid;

        User(String uid) {
            this.uid = uid;
        }

        @Override
        public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
            return Tasks.forResult(new GetTokenResult("id-token:" + uid));
        }

        @Override
        public FirebaseApp S0() {
            return app != null ? app : FirebaseApp.getInstance();
        }
    }
}
