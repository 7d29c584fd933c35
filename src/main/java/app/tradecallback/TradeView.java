/*
 * Callbacks a trade screen receives: loading toggles, an error message, or success with its
 * request id.
 */
package app.tradecallback;

import callback.RequestCallback;

public interface TradeView extends RequestCallback {
    @Override
    void showLoading();
    void onError(String message);
    void onSuccess(String payload, String clientRequestId);
    @Override
    void hideLoading();
}
