// Stand-in for Play services' one-tap sign-in client (its package name has a dash in the served
// library, so no served class can answer this import). It answers as Play services do on a phone
// with no Google account: starting sign-in gives a task that fails on the main looper, and reading
// a credential from a result intent throws, both with ApiException CANCELED (16), no credential.
package com.google.android.gms.internal.auth_api;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class zbbg {
    public zbbg(Context context, Object options) {
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        return Tasks.forException(noCredential());
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        throw noCredential();
    }

    private static ApiException noCredential() {
        return new ApiException(new Status(CommonStatusCodes.CANCELED,
                "Cannot find a matching credential."));
    }
}
