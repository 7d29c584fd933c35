// Stand-in for the Zendesk support SDK's result callback.
package zendesk.core;

public abstract class Callback<T> {
    public abstract void onSuccess(T result);

    /** Hands a result to the callback (used by the app's task runnable). */
    @SuppressWarnings("unchecked")
    public static void a(Callback callback, Object result) {
        callback.onSuccess(result);
    }
}
