// Stand-in for Firebase Auth's credential type (not served here): names its sign-in provider.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
