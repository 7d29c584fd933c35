/*
 * Two no-argument outcome hooks: TaskRunnable type 0 calls onSuccess, and CallbackRunnable kind 0
 * calls onError.
 */
package app.camera.dispatch;

public interface RequestCallback {
    void onSuccess();
    void onError();
}
