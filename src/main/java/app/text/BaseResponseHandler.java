package app.text;

import id.co.alrozo.models.response.ResponseModel;

/**
 * The listener an API call reports back to. Every hook is optional: a handler overrides the ones
 * it cares about. The error hooks hand on to their siblings, so a handler that only overrides
 * onFailure still hears an error reported through onError, onNetworkError or onErrorResponse;
 * a success reported with its message reaches onSuccess, and onSuccess reaches onResponse.
 */
public abstract class BaseResponseHandler<T> {

    public void onSuccess(ResponseModel<T> model) {
        onResponse(model);
    }

    public void onResponse(ResponseModel<T> model) {
    }

    public void onSuccessWithMessage(ResponseModel<T> model, String message) {
        onSuccess(model);
    }

    public void onError(String message) {
        onFailure(message);
    }

    public void onError(ResponseModel<T> model) {
        onError(model != null ? model.message : null);
    }

    public void onNetworkError(String message) {
        onError(message);
    }

    public void onFailure(String message) {
    }

    public void onErrorResponse(ResponseModel<T> model, String message) {
        onFailure(model, message);
    }

    public void onFailure(ResponseModel<T> model, String message) {
    }
}
