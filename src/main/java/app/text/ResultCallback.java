package app.text;

import android.content.Context;

/**
 * The listener the service callers report a request's outcome to. Every hook is optional. The
 * error hooks hand on to the names the plug-ins override: an error message reaches onFailure,
 * and a general error (the request failed for another reason) reaches onOtherFailure.
 */
public abstract class ResultCallback {

    public void onSuccess(Object model) {
    }

    public void onData(Object model) {
    }

    public void onError(String message) {
        onFailure(message);
    }

    public void onFailure(String message) {
    }

    public void onErrorResponse(Object model, String message) {
    }

    public void onGeneralError(Context context) {
        onOtherFailure(context);
    }

    public void onOtherFailure(Context context) {
    }

    /** True for requests that must not refresh the token and retry on a 401. */
    public boolean skipsTokenRefresh() {
        return false;
    }
}
