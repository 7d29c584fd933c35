/*
 * Holds the order-book layout's views as typed fields, so a screen does not look them up again and
 * again. Either inflate overload builds the view tree and passes it to bind. bind finds the list
 * and the four header TextViews under the root, then calls the constructor. bind also works on a
 * tree inflated somewhere else.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_market_detail_orderbook_pro: the root and the views the screen looks up.
 */
public final class OrderBookBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot; it is the only view not found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvOrderbook;

    @NonNull
    public final TextView tabAmountAsk;

    @NonNull
    public final TextView tabAmountBid;

    @NonNull
    public final TextView tabPriceAsk;

    @NonNull
    public final TextView tabPriceBid;

    public OrderBookBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvOrderbook, @NonNull TextView tabAmountAsk, @NonNull TextView tabAmountBid, @NonNull TextView tabPriceAsk, @NonNull TextView tabPriceBid) {
        this.rootView = rootView;
        this.rvOrderbook = rvOrderbook;
        this.tabAmountAsk = tabAmountAsk;
        this.tabAmountBid = tabAmountBid;
        this.tabPriceAsk = tabPriceAsk;
        this.tabPriceBid = tabPriceBid;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params while this method decides whether to
        // add the view; attachToParent true needs a non-null parent, which is used directly below.
        View root = inflater.inflate(R.layout.fragment_market_detail_orderbook_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static OrderBookBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so after a break the exception names the view
        // that came back null: a tree without tabAmountAsk reports that id even though rvOrderbook
        // was found.
        int id = 0;
        missingId: {
            id = R.id.rvOrderbook;
            RecyclerView rvOrderbook = ViewFinder.findView(id, rootView);
            if (rvOrderbook == null) {
                break missingId;
            }
            id = R.id.tabAmountAsk;
            TextView tabAmountAsk = ViewFinder.findView(id, rootView);
            if (tabAmountAsk == null) {
                break missingId;
            }
            id = R.id.tabAmountBid;
            TextView tabAmountBid = ViewFinder.findView(id, rootView);
            if (tabAmountBid == null) {
                break missingId;
            }
            id = R.id.tabPriceAsk;
            TextView tabPriceAsk = ViewFinder.findView(id, rootView);
            if (tabPriceAsk == null) {
                break missingId;
            }
            id = R.id.tabPriceBid;
            TextView tabPriceBid = ViewFinder.findView(id, rootView);
            if (tabPriceBid == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; a root that is not a ConstraintLayout
            // makes this cast throw ClassCastException.
            return new OrderBookBinding((ConstraintLayout) rootView, rvOrderbook, tabAmountAsk, tabAmountBid, tabPriceAsk, tabPriceBid);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
