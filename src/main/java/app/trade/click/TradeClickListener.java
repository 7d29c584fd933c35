/*
 * Click listener shared by four trade screens, with kind selecting how target and extra are cast
 * and which action runs. Kind 0 closes a bottom sheet and places a buy or sell order from the
 * trade component's current values; kind 1 hands an open order to the adapter's cancel handler;
 * kind 2 resets the open-order filter, reloads orders and closes a dialog; any other kind focuses
 * the stop-limit field and steps a value on the component.
 */
package app.trade.click;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.network.ParamsCallback;

import app.openorder.OpenOrderViewModel;

import openorder.OpenOrderItem;

import app.trade.listeners.TradeParamsCallback;

import app.trade5.OpenOrderAdapter;

import analytics.params.CancelOpenOrderParam;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment;
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeComponent;
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent;

import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBinding;

import trade.listeners.TradeProViewModel;

import ui.binding3.ShimmerListBinding;
import ui.binding3.TradeNewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TradeClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 have their own branches; every other value falls to the stop-limit branch.
     */
    public final int kind;
    public final Object extra;
    /**
     * Types by kind: 0 BottomSheetDialog with a TradeParamsCallback extra; 1 OpenOrderAdapter with
     * OpenOrderItem; 2 OpenOrderFragment with Dialog; otherwise TradeNewBinding with
     * TradeNewComponent. A mismatch throws ClassCastException on click.
     */
    public final Object target;

    public TradeClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // kind tells which screen created this listener and how target and extra are typed
        switch (kind) {
            case 0:
                AppCompatDialog mBottomSheetDialog = (BottomSheetDialog) this.target;
                ParamsCallback listener = (ParamsCallback) this.extra;
                Intrinsics.checkNotNullParameter(mBottomSheetDialog, "$mBottomSheetDialog");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // Dismissal comes first, so the sheet closes before the order call runs.
                mBottomSheetDialog.dismiss();
                // extra is typed as ParamsCallback but cast to TradeParamsCallback to read its
                // trade component and the order-side tag.
                TradeComponent tradeComponent = ((TradeParamsCallback) listener).trade;
                String type = ((TradeParamsCallback) listener).tag;
                int noSelection = TradeComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(type, "$type");
                Intrinsics.checkNotNullParameter(tradeComponent, "this$0");
                // Only the exact string "Buy" places a buy order; any other tag, including "buy",
                // places a sell order.
                if (Intrinsics.areEqual(type, "Buy")) {
                    // getPrice() is passed twice, so both price arguments of the order call carry
                    // the same value.
                    tradeComponent.getViewModel().placeBuyOrder(tradeComponent.getPair(), tradeComponent.getAmount(), tradeComponent.getPrice(), tradeComponent.getPrice(), tradeComponent.getOrderType());
                } else {
                    tradeComponent.getViewModel().placeSellOrder(tradeComponent.getPair(), tradeComponent.getAmount(), tradeComponent.getPrice(), tradeComponent.getPrice(), tradeComponent.getOrderType());
                }
                return;
            case 1:
                OpenOrderAdapter openOrderAdapter = (OpenOrderAdapter) this.target;
                OpenOrderItem openOrder = (OpenOrderItem) extra;
                int viewType = OpenOrderAdapter.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(openOrderAdapter, "this$0");
                Intrinsics.checkNotNullParameter(openOrder, "$openOrder");
                // The cancel handler is read at click time and may be null, in which case the
                // click is ignored.
                Function1 onCancelClick = openOrderAdapter.getOnCancelClick();
                if (onCancelClick != null) {
                    onCancelClick.invoke(openOrder);
                }
                return;
            case 2:
                OpenOrderFragment fragment = (OpenOrderFragment) this.target;
                Dialog dialog = (Dialog) extra;
                int defaultIndex = OpenOrderFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Every filter argument is "all" except the third, "trade".
                fragment.setFilter(new CancelOpenOrderParam("all", "all", "trade", "all", "all", "all"));
                OpenOrderViewModel viewModel = fragment.getOpenOrderViewModel();
                ViewBinding binding = fragment.getBinding();
                // Throws if the fragment's binding is null at click time.
                Intrinsics.checkNotNull(binding);
                // Checked loads orders for all symbols; unchecked loads only the selected symbol,
                // and with no selected symbol nothing reloads, though the dialog still closes.
                if (((ShimmerListBinding) binding).checkBox.isChecked()) {
                    viewModel.openOrderUseCase.loadOpenOrders("all");
                } else {
                    String selectedSymbol = viewModel.getSelectedSymbol();
                    if (selectedSymbol != null) {
                        viewModel.openOrderUseCase.loadOpenOrders(selectedSymbol);
                    }
                }

                dialog.dismiss();
                return;
            default:
                TradeNewBinding tradeBinding = (TradeNewBinding) this.target;
                TradeNewComponent tradeNewComponent = (TradeNewComponent) extra;
                int initialState = TradeNewComponent.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(tradeBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(tradeNewComponent, "this$0");
                // Focus moves to the stop-limit order field before stepValue(2, 1) runs on the
                // component.
                tradeBinding.etStopLimitOrder.requestFocus();
                tradeNewComponent.stepValue(2, 1);
                return;
        }
    }
}
