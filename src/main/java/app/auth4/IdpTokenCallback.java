/*
 * Handles completion of a Firebase ID-token task and reports it to a two-argument callback as
 * (success, value). A successful task with a token passes true and the token. A failed task, or a
 * successful one whose token is null, passes false with the exception message, or null when there
 * is no exception. Each failure path then calls the owner's logError with the context, the
 * url_firebase_idp string, a message built from error_log_get_id_token and the exception text, and
 * the record_exception string.
 */
package app.auth4;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import id.co.alrozo.R;

import com.google.firebase.auth.GetTokenResult;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class IdpTokenCallback implements OnCompleteListener {
    /**
     * Receives (Boolean, String): the token on success, otherwise an error message that can be
     * null.
     */
    public final Function2 callback;
    public final FirebaseSignOutManager owner;
    public final Context context;

    @Override
    public final void onComplete(Task task) {
        Function2 callback = this.callback;
        FirebaseSignOutManager owner = this.owner;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(callback, "$onComplete");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(task, "task");
        // getResult is read only after the task is known to be successful.
        if (task.isSuccessful()) {
            if (((GetTokenResult) task.getResult()).getToken() != null) {
                // task.isSuccessful() is true on this path, so the first argument is always true
                // here.
                callback.invoke(task.isSuccessful(), ((GetTokenResult) task.getResult()).getToken());
            } else {
                // A successful task without a token is reported and recorded as a failure
                callback.invoke(Boolean.FALSE, task.getException() != null ? task.getException().getMessage() : null);
                // getException is null for a successful task, so both the callback message above
                // and the logged text carry null on this path.
                String str = context.getResources().getString(R.string.url_firebase_idp);
                Intrinsics.checkNotNullExpressionValue(str, "context.resources.getStr\u2026.string.url_firebase_idp)");
                String string = context.getResources().getString(R.string.error_log_get_id_token, task.getException() != null ? task.getException().getMessage() : null);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026 task.exception?.message)");
                String string2 = context.getResources().getString(R.string.record_exception);
                Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getStr\u2026.string.record_exception)");
                owner.logError(context, str, string, string2);
            }
        } else {
            // Same reporting and logging as the null-token case, but here the text comes from the
            // task's exception. The callback runs before the log strings are built.
            callback.invoke(Boolean.FALSE, task.getException() != null ? task.getException().getMessage() : null);
            String str2 = context.getResources().getString(R.string.url_firebase_idp);
            Intrinsics.checkNotNullExpressionValue(str2, "context.resources.getStr\u2026.string.url_firebase_idp)");
            String string3 = context.getResources().getString(R.string.error_log_get_id_token, task.getException() != null ? task.getException().getMessage() : null);
            Intrinsics.checkNotNullExpressionValue(string3, "context.resources.getStr\u2026 task.exception?.message)");
            String string4 = context.getResources().getString(R.string.record_exception);
            Intrinsics.checkNotNullExpressionValue(string4, "context.resources.getStr\u2026.string.record_exception)");
            owner.logError(context, str2, string3, string4);
        }
    }

    public IdpTokenCallback(Function2 callback, FirebaseSignOutManager firebaseSignOutManager, Context context) {
        this.callback = callback;
        this.owner = firebaseSignOutManager;
        this.context = context;
    }
}
