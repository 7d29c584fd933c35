/*
 * Gives typed access to the open-orders block's two buttons, checkbox, order list and two labels;
 * getRoot returns the View the block was found in. The show-all checkbox is reachable as both
 * cbShowAll and allOrdersCheckBox, which always hold the same CheckBox.
 */
package app.trade.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The open orders block of the US stock market order page, looked up by MarketOrderFragment in
 * the page's own root. app.trade.marketorder calls cbShowAll allOrdersCheckBox.
 */
public final class OrderBookBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnHistory;
    @NonNull
    public final CheckBox cbShowAll;
    @NonNull
    public final CheckBox allOrdersCheckBox;
    @NonNull
    public final RecyclerView rvOrderBooks;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvOpenOrder;

    /**
     * Takes seven views; allOrdersCheckBox has no parameter and is filled from the cbShowAll
     * argument.
     */
    public OrderBookBinding(@NonNull View rootView, @NonNull Button btnCancel, @NonNull Button btnHistory, @NonNull CheckBox cbShowAll, @NonNull RecyclerView rvOrderBooks, @NonNull TextView tvEmpty, @NonNull TextView tvOpenOrder) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnHistory = btnHistory;
        // Both fields get the one argument. Checking the box through either name, or listening on
        // it, affects the same view.
        this.cbShowAll = allOrdersCheckBox = cbShowAll;
        this.rvOrderBooks = rvOrderBooks;
        this.tvEmpty = tvEmpty;
        this.tvOpenOrder = tvOpenOrder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
