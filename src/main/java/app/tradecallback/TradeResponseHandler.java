package app.tradecallback;

import androidx.annotation.NonNull;

import app.text.BaseResponseHandler;

import changephone.AccountChangePresenter;

import id.co.alrozo.models.response.ResponseModel;

/**
 * The presenter's view must be a TradeView, or each callback throws ClassCastException.
 */
public final class TradeResponseHandler extends BaseResponseHandler<Void> {

    public final AccountChangePresenter view;
    public final String clientRequestId;

    public TradeResponseHandler(AccountChangePresenter view, String clientRequestId) {
        this.view = view;
        this.clientRequestId = clientRequestId;
    }

    /**
     * hideLoading always comes first, before onError here and onSuccess below.
     */
    @Override
    public void onFailure(String errorMsg) {
        ((TradeView) view.view).hideLoading();
        ((TradeView) view.view).onError(errorMsg);
    }

    @Override
    public void onResponse(@NonNull ResponseModel<Void> response) {
        ((TradeView) view.view).hideLoading();
        ((TradeView) view.view).onSuccess(response.message, clientRequestId);
    }
}
