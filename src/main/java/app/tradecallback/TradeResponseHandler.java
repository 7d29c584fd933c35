package app.tradecallback;

import androidx.annotation.NonNull;

import app.text.BaseResponseHandler;

import presenter.AccountChangePresenter;

import id.co.alrozo.models.response.ResponseModel;

/**
 * The presenter's attachedView must be a TradeView, or each callback throws ClassCastException.
 */
public final class TradeResponseHandler extends BaseResponseHandler<Void> {

    public final AccountChangePresenter view;
    public final String clientRequestId;

    public TradeResponseHandler(AccountChangePresenter view, String clientRequestId) {
        this.view = view;
        this.clientRequestId = clientRequestId;
    }

    /**
     * onFinish always comes first, before onError here and onSuccess below.
     */
    @Override
    public void onFailure(String errorMsg) {
        ((TradeView) view.attachedView).onFinish();
        ((TradeView) view.attachedView).onError(errorMsg);
    }

    @Override
    public void onResponse(@NonNull ResponseModel<Void> response) {
        ((TradeView) view.attachedView).onFinish();
        ((TradeView) view.attachedView).onSuccess(response.message, clientRequestId);
    }
}
