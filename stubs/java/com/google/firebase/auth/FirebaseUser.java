// Stand-in for Firebase Auth's signed-in user (not served here); the stand-in FirebaseAuth makes
// one at each sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public abstract class FirebaseUser {
    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    /** The Firebase app the user belongs to. */
    public abstract FirebaseApp S0();
}
