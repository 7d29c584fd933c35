// Stand-in for Firebase Auth's ID-token result (not served here).
package com.google.firebase.auth;

public class GetTokenResult {
    /** The token, read by the app as the field a or as getToken(). */
    public final String a;

    public GetTokenResult(String token) {
        this.a = token;
    }

    public String getToken() {
        return a;
    }
}
