/*
 * Routes a click to one of three actions, chosen by the integer fixed at construction. Action 0
 * opens the trade fragment's info sheet with its price input as the body. Action 1 builds and
 * shows a bottom dialog explaining open orders. Any other value closes the order book activity.
 * The target object must be the type that the chosen branch casts it to.
 */
package trade.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog.ActionDialog;
import dialogmodel.DialogType;
import dialogmodel.TextType;
import dialogs.BaseWebViewSheet;
import id.co.alrozo.R;
import id.co.alrozo.feature.trade.pro.ui.TradeFragment;
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment;
import id.co.alrozo.feature.trade.pro.ui.order_book.OrderBookActivity;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 and 1 have their own branches, and every other value
     * falls to the default branch.
     */
    public final int action;
    /**
     * Host object cast by the chosen branch; if the action and the target's type disagree, the
     * click throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                TradeFragment tradeFragment = (TradeFragment) target;
                // The info view comes from the fragment's trade dialogs holder and is shown
                // through the parent fragment manager rather than the child one.
                TradeInfoView tradeInfoView = tradeFragment.getTradeDialogs().getValue();
                FragmentManager parentFragmentManager = tradeFragment.getParentFragmentManager();
                String str = tradeFragment.getPriceInput();
                // The title comes from a string resource, while the body is the fragment's current
                // price input, passed as the fourth argument.
                String string = tradeFragment.getString(R.string.warning_webview_title_webview);
                // No url: the note is shown as HTML.
                tradeInfoView.show(parentFragmentManager, "", string, str, Boolean.TRUE);
                return;
            }
            case 1: {
                OpenOrderFragment openOrderFragment = (OpenOrderFragment) target;
                new ArrayList();
                new ArrayList();
                String string2 = openOrderFragment.getHostContext().getResources().getString(id.co.alrozo.trade_pro.R.string.open_orders);
                String string3 = openOrderFragment.getString(id.co.alrozo.trade_pro.R.string.open_orders_info);
                TextType textType = new TextType(string3, R.attr.design_system_dark_graylish_blue, 3, null, 8);
                DialogType dialogType = new DialogType(3, 1, 0, false, string2, null, textType, null, 0, 0, false, false, false, false, 0, 65452);
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                // 80 is Gravity.BOTTOM, so the dialog is anchored to the bottom of the screen.
                actionDialog.gravity = 80;
                // Both callbacks are cleared, so clicking an action or closing the dialog runs
                // nothing extra from here.
                actionDialog.onActionClick = null;
                actionDialog.onDismissListener = null;
                // Shown through the open order fragment's child fragment manager with an empty
                // tag.
                actionDialog.show(openOrderFragment.getChildFragmentManager(), "");
                return;
            }
            default: {
                // Default branch: any action other than 0 or 1 finishes the order book activity.
                OrderBookActivity activity = (OrderBookActivity) target;
                activity.finish();
                return;
            }
        }
    }
}
