/*
 * Turns the candle chart response into a state on the market detail view model. A successful body
 * is parsed with Gson into a list of CandleData and posted as Success. A failed request or any
 * exception while parsing posts a Failure with a fixed message.
 */
package market.detail.callbacks;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import chart.model.CandleData;

import app.api4.ApiResult;

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import network.RequestClient;

public final class MarketDetailChartCallback implements RequestClient.Callback {
    public final MarketDetailActivityViewModel viewModel;

    public MarketDetailChartCallback(MarketDetailActivityViewModel marketDetailActivityViewModel) {
        this.viewModel = marketDetailActivityViewModel;
    }

    @Override // network.RequestClient.Callback
    public final void onRequestComplete(String str, boolean z) {
        MarketDetailActivityViewModel marketDetailActivityViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(marketDetailActivityViewModel, "this$0");
        try {
            if (z) {
                // The TypeToken subclass keeps the generic element type, which Gson needs to build
                // CandleData objects rather than maps.
                Type type = new TypeToken<ArrayList<CandleData>>() { }.getType();
                Object result = marketDetailActivityViewModel.getGsonLazy().getValue().fromJson(str, type);
                // checkNotNullExpressionValue throws if fromJson returns null, as it does for a
                // null body. The catch below turns that into a Failure.
                Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(response, userListType)");
                ArrayList<CandleData> list = (ArrayList<CandleData>) result;
                marketDetailActivityViewModel.getChartPointsState().postValue(new ApiResult.Success<>(list));
            } else {
                marketDetailActivityViewModel.getChartPointsState().postValue(new ApiResult.Failure<>("Candle Stick chart failed to load"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            marketDetailActivityViewModel.getChartPointsState().postValue(new ApiResult.Failure<>("Candle Stick chart failed to load"));
        }
    }
}
