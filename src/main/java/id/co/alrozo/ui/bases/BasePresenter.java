/*
 * Base for presenters tied to a RequestCallback view. It keeps the context, a preference accessor
 * and one ApiClient built from the context, which is exposed under both storage and apiClient.
 */
package id.co.alrozo.ui.bases;

import android.content.Context;

import app.api3.ApiClient;
import app.api3.PrefAccessor;

import mvp.RequestCallback;

public class BasePresenter <V extends RequestCallback> {

    /**
     * Left null by the constructor, so it must be assigned before use.
     */
    public V view;
    public Context context;
    public PrefAccessor state = new PrefAccessor();

    public ApiClient storage;

    /** The same client under the name the screens read it by (KycPresenter's users, e.g.). */
    public ApiClient apiClient;

    public BasePresenter(Context context) {
        this.context = context;
        this.storage = new ApiClient(context);
        this.apiClient = this.storage;
    }

    /**
     * Unchecked exception whose message asks callers to attach a view before requesting data.
     */
    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.onAttachView(MvpView) before requesting data to the Presenter");
        }
    }
}
