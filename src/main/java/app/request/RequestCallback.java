package app.request;

/**
 * A screen that shows a loading state while a request runs; the request's callback hides it.
 */
public interface RequestCallback {
    void hideLoading();
}
