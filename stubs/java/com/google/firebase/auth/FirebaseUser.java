// Stand-in for Firebase Auth's signed-in user (not served here). The stand-in FirebaseAuth never
// signs anyone in, so no instance of it is made.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public abstract class FirebaseUser {
    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    /** The Firebase app the user belongs to. */
    public abstract FirebaseApp S0();
}
