/*
 * Observes API results and applies them to one of two screens. For the chat room, a non-blank
 * string result is passed as history to the page in the WebView, and a non-blank failure message
 * dismisses loading and is posted to the UI thread. For the ZenbeLio screen, a success list
 * becomes the view model's pair names and is filtered against market data already loaded.
 */
package chatroom;

import androidx.lifecycle.Observer;

import app.api4.ApiResult;
import app.background.MultiTaskRunnable;
import app.main2.BaseActivity2;
import app.binding3.ChatRoomBinding;

import collections.EmptyCollections;

import zenbelio.FavoriteMarketDataListener;
import zenbelio.ZenbeLioViewModel;

import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity;
import id.co.alrozo.feature.market.base.ui.zenbelio.ZenbeLioActivity;

import java.util.List;

import app.market4.FavouriteListUseCase;

import market.MarketResponse2;

import strings.StringUtils;

/**
 * Observer for two screens: kind 0 expects a ChatRoomActivity and any other kind a
 * ZenbeLioActivity.
 */
public final class AssetsListDialogListener implements Observer {
    /**
     * Fixed at construction and chooses the branch in onChanged; every value other than 0 takes
     * the ZenbeLio branch.
     */
    public final int kind;
    public final BaseActivity2 activity;

    public AssetsListDialogListener(BaseActivity2 baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '&' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    @Override
    public final void onChanged(Object obj) {
        BaseActivity2 baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) baseActivity;
                ApiResult apiResult = (ApiResult) obj;
                if (apiResult instanceof ApiResult.Empty) {
                    chatRoomActivity.showLoading(true);
                }
                else if (apiResult instanceof ApiResult.Success) {
                    ApiResult.Success success = (ApiResult.Success) apiResult;

                    CharSequence charSequence = (CharSequence) success.getData();
                    // A null or blank string leaves the loading indicator shown and runs no
                    // script.
                    if (charSequence != null && !StringUtils.isBlank(charSequence)) {
                        chatRoomActivity.dismissLoading();

                        String str2 = (String) success.getData();

                        // The history text is escaped into a literal and parsed by JSON.parse
                        // inside the page, so handle_history receives the parsed value rather than
                        // script source.
                        String js = "var dataHistory = JSON.parse(" + toJsStringLiteral(str2) + "); handle_history(dataHistory);";

                        ((ChatRoomBinding) chatRoomActivity.getBinding()).webView.evaluateJavascript(js, null);
                    }
                }
                else if (apiResult instanceof ApiResult.Failure) {
                    ApiResult.Failure data2 = (ApiResult.Failure) apiResult;

                    String str3 = data2.getMessage();

                    CharSequence charSequence3 = str3;
                    // A null or blank message is ignored and loading stays shown. Otherwise
                    // loading is dismissed and a MultiTaskRunnable of kind 2 carrying the message
                    // runs on the UI thread.
                    if (charSequence3 != null && !StringUtils.isBlank(charSequence3)) {
                        chatRoomActivity.dismissLoading();

                        String str4 = data2.getMessage();

                        chatRoomActivity.dismissLoading();
                        chatRoomActivity.runOnUiThread(new MultiTaskRunnable(2, chatRoomActivity, str4));

                    }
                }
                return;
            default:
                ZenbeLioActivity zenbeLioActivity = (ZenbeLioActivity) baseActivity;
                ApiResult result = (ApiResult) obj;
                if (result instanceof ApiResult.Success) {
                    ZenbeLioViewModel viewModel = zenbeLioActivity.getViewModel();
                    List it = (List) ((ApiResult.Success) result).getData();
                    // A success without data is stored as an empty list, so pairNames is not null
                    // after this branch.
                    if (it == null) {
                        it = EmptyCollections.LIST;
                    }
                    viewModel.pairNames = it;
                    List<MarketResponse2> list = viewModel.marketData;
                    // Filtering waits until market data exists; without it only pairNames changes.
                    // Results other than Success are ignored.
                    if (list != null) {
                        FavouriteListUseCase.filterFavourites(it, list, new FavoriteMarketDataListener(viewModel));
                    }
                }
                return;
        }
    }
}
