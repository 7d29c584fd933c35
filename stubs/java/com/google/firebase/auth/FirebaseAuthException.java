// Stand-in for Firebase Auth's error type (not served here): carries an error code and a message.
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    /** The error code, read by the app as the field a or as getErrorCode(). */
    public final String a;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.a = errorCode;
    }

    public String getErrorCode() {
        return a;
    }
}
