/*
 * Handles clicks for several history and stock screens through one listener class. kind picks the
 * action, target holds the screen that owns the view, and arg holds the value that action needs;
 * both are cast to the types that branch expects. Kind 0 shows a market-information tooltip built
 * from an API result, 1 asks the user to confirm cancelling an order, 2 shows a Filled tooltip for
 * a trade item, and any other kind clears the stock search. Objects that do not match the kind
 * fail with ClassCastException at click time, not at construction.
 */
package app.history.ui;

import android.view.View;

import app.dialog.ActionDialog;

import app.tradedetail.DetailUtils;
import app.tradedetail.TransactionLoader;

import kotlin.collections.CollectionsKt;

import id.co.alrozo.usstock.history.ui.history_openorder.OpenOrderHistoryFragment;
import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity;
import id.co.alrozo.usstock.history.ui.history_trade.stock.StockActivity;
import id.co.alrozo.usstock_history.R;

import java.util.ArrayList;
import java.util.List;

import app.model2.Content;
import app.model2.HistoryTradeItem;
import app.model2.MarketInfo;
import app.model2.MarketInfoResponse;

import kotlin.jvm.internal.Intrinsics;

import api.model.ResponseUnifiedModel;

import app.api4.ApiResult;
import app.api4.GeneralModel2;

import app.stockdialog.SelectionDialogFragment;

import app.ui.bindings2.SearchInputBinding;

import app.stock.search.ClearSearchRunnable;

import dialogmodel.ButtonType;
import dialogmodel.DialogType;
import dialogmodel.TextType;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0, 1 and 2 select their own branches; every other value, negative ones included, runs the
     * search-clearing default branch.
     */
    public final int kind;
    /**
     * Held strongly for as long as this listener is reachable, so the screen stays reachable while
     * the view keeps the listener.
     */
    public final Object target;
    public final Object arg;

    public ClickHandler(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View v) {
        // kind selects which captured click action runs
        switch (kind) {
            case 0:
                OpenOrderHistoryFragment fragment = (OpenOrderHistoryFragment) target;
                ApiResult result = (ApiResult) arg;
                // Fails fast with a Kotlin null-check error if the screen reference is null,
                // before any dialog work.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList<GeneralModel2> items = new ArrayList();
                String dialogTitle = fragment.getResources().getString(R.string.history_detail_exchange_information_title);
                Intrinsics.checkNotNullExpressionValue(dialogTitle, "resources.getString(R.st…change_information_title)");
                GeneralModel2[] infoItems = new GeneralModel2[1];
                // The result is cast to ApiResult.Success without a check, so this branch may only
                // be wired to a successful result; any other result type throws here.
                ResponseUnifiedModel responseUnifiedModel = (ResponseUnifiedModel) ((ApiResult.Success) result).getData();
                MarketInfoResponse marketInfoResponse;
                MarketInfo marketInfo;
                Content content;
                String body;
                // Walks data, return body, market info and content in turn and stops at the first
                // null. For example, a successful result whose return body is null leaves body
                // null, which the next step turns into an empty string.
                if (responseUnifiedModel != null
                        && (marketInfoResponse = (MarketInfoResponse) responseUnifiedModel.getReturnBody()) != null
                        && (marketInfo = marketInfoResponse.getMarketInfo()) != null
                        && (content = marketInfo.getContent()) != null) {
                    body = content.getBody();
                } else {
                    body = null;
                }

                // A missing body is shown as an empty entry.
                infoItems[0] = new GeneralModel2(null, null, null, body != null ? body : "", 0, null, false, true, null, null, 887);
                // The one-entry array becomes the dialog's item list, replacing the empty list
                // made above.
                items = CollectionsKt.arrayListOf(infoItems);
                SelectionDialogFragment selectionDialogFragment = new SelectionDialogFragment();
                // The dialog is configured through its public fields, so each one is set before
                // show is called.
                selectionDialogFragment.title = dialogTitle;
                selectionDialogFragment.items = items;
                selectionDialogFragment.style = "STYLE_2";
                selectionDialogFragment.selectedIndex = -1;
                selectionDialogFragment.selectedIndices = null;
                selectionDialogFragment.dismissListener = null;
                selectionDialogFragment.headerView = null;
                // Shown with the fragment's child fragment manager under the tag
                // tooltip_market_info, so the dialog is tied to this fragment.
                selectionDialogFragment.show(fragment.getChildFragmentManager(), "tooltip_market_info");
                break;
            case 1:
                HistoryDetailTradeActivity activity = (HistoryDetailTradeActivity) target;
                // arg must be the order id String; it is checked non-null next and passed to the
                // confirm button's action.
                String clientOrderId = (String) arg;
                int defaultIndex = HistoryDetailTradeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(clientOrderId, "$clientOrderId");
                ArrayList<String[]> actionLoaders = new ArrayList();
                new ArrayList();
                // The same cancel-order string serves as the dialog title here and as the confirm
                // button label below.
                String dialogTitle2 = activity.getString(R.string.history_transaction_cancel_order);
                String string = activity.getString(R.string.history_transaction_are_you_sure_you_want_to_cancel_this_order);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.histo…ant_to_cancel_this_order)");
                TextType message = new TextType(
                        string,
                        id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                        17,
                        null,
                        8
                );
                ButtonType[] buttonTypes = new ButtonType[2];
                String string2 = activity.getString(R.string.history_transaction_cancel_order);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.histo…transaction_cancel_order)");
                // Binds the activity and this order id into the confirm action when the dialog is
                // built, so the button refers to the order this listener was created with.
                TransactionLoader transactionLoader = new TransactionLoader(activity, clientOrderId);
                buttonTypes[0] = new ButtonType(
                        id.co.alrozo.R.style.ButtonRedWrapWidth,
                        string2,
                        transactionLoader
                );
                String string3 = activity.getString(R.string.history_transaction_back);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.history_transaction_back)");
                DetailUtils detailUtils = DetailUtils.INSTANCE;
                buttonTypes[1] = new ButtonType(
                        id.co.alrozo.R.style.ButtonMediumWhiteWrapWidth,
                        string3,
                        detailUtils
                );
                // Button order follows the array: the red cancel button first, the white back
                // button second.
                List buttons = CollectionsKt.mutableListOf(buttonTypes);
                Intrinsics.checkNotNullExpressionValue(dialogTitle2, "getString(R.string.histo…transaction_cancel_order)");
                DialogType dialogType = new DialogType(
                        0,
                        5,
                        1,
                        false,
                        null,
                        dialogTitle2,
                        message,
                        buttons,
                        0,
                        0,
                        false,
                        false,
                        false,
                        false,
                        2131231757,
                        32537
                );
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                actionDialog.gravity = 17;
                // With both listeners null, closing the dialog runs no callback from this handler.
                actionDialog.setDismissListener(null);
                actionDialog.setCancelListener(null);
                // Shown with the activity's support fragment manager under the tag
                // cancel_order_dialog.
                actionDialog.show(activity.getSupportFragmentManager(), "cancel_order_dialog");
                break;
            case 2:
                HistoryDetailTradeActivity detailActivity = (HistoryDetailTradeActivity) target;
                HistoryTradeItem safeItem = (HistoryTradeItem) arg;
                int defaultIndex2 = HistoryDetailTradeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullParameter(safeItem, "$safeItem");
                // Passes the literal label Filled, not a string resource, together with the
                // clicked trade item.
                detailActivity.showTooltip("Filled", safeItem);
                break;
            default:
                StockActivity stockActivity = (StockActivity) target;
                // arg is the binding holding the search input and list view, and target is the
                // stock screen whose query is reset.
                SearchInputBinding listTransaction = (SearchInputBinding) arg;
                int receiver = StockActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(stockActivity, "this$0");
                Intrinsics.checkNotNullParameter(listTransaction, "$this_apply");
                // Clears both the stored query and the input field, so neither keeps the old
                // search text.
                stockActivity.searchQuery = "";
                listTransaction.searchInput.setText("");
                stockActivity.showEmptyState(true);
                // View.post queues the ClearSearchRunnable on the list view's message queue, so it
                // runs after this click handler returns rather than inside it.
                listTransaction.listView.post(new ClearSearchRunnable(listTransaction));
                break;
        }
    }
}
