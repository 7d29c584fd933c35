package plugin;

import android.content.Context;

import app.text.ResultCallback;

/**
 * The failure hooks the request callbacks override, under each of the names the callers use.
 * A message failure (onFailure) reaches every message hook, and a general failure
 * (onOtherFailure) every context hook; each has an empty default. Declared in Java so an
 * override may take its parameter as nullable or not.
 */
public abstract class PluginHooks extends ResultCallback {

    @Override
    public void onFailure(String message) {
        onEventError(message);
        onEventFailed(message);
        onFailed(message);
        onRequestFailed(message);
        onErrorMessage(message);
        onMessage(message);
        onRequestError(message);
    }

    @Override
    public void onOtherFailure(Context context) {
        onDefaultError(context);
        onUnknownError(context);
        onConnectionError(context);
        onNoNetwork(context);
        onCancelled(context);
        onUnavailable(context);
        onError(context);
        onRetryError(context);
        onFailure(context);
    }

    public void onEventError(String message) {
    }

    public void onEventFailed(String message) {
    }

    public void onFailed(String message) {
    }

    public void onRequestFailed(String message) {
    }

    public void onErrorMessage(String message) {
    }

    public void onMessage(String message) {
    }

    public void onRequestError(String message) {
    }

    public void onDefaultError(Context context) {
    }

    public void onUnknownError(Context context) {
    }

    public void onConnectionError(Context context) {
    }

    public void onNoNetwork(Context context) {
    }

    public void onCancelled(Context context) {
    }

    public void onUnavailable(Context context) {
    }

    public void onError(Context context) {
    }

    public void onRetryError(Context context) {
    }

    public void onFailure(Context context) {
    }

    /** True for a request whose failures the caller reports itself, so no error is shown for it. */
    public boolean isSilent() {
        return false;
    }

    /** Asked on a 401, like skipsTokenRefresh: true when the callback handles it itself. */
    public boolean onInvalidCredential() {
        return false;
    }

    public boolean onUnauthorized() {
        return false;
    }

    /** Asked on a 401 as well (a request with no stored session): true when handled here. */
    public boolean onNoSession() {
        return false;
    }
}
