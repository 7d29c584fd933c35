/*
 * Binds the order-book screen: a RelativeLayout root holding a close icon, a RecyclerView, four
 * TextViews and one plain View. inflate creates the layout detached, adds it to a parent if asked,
 * and passes the root to bind. bind resolves the seven children in field order and throws at the
 * first absent one, giving its resource name. The root is cast last.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_order_book: the root and the views the screen looks up.
 */
public final class OrderBookBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvOrderbook;

    /**
     * tabAmount/tabAmount2 and tabPrice/tabPrice2 use separate ids, and bind looks up and checks
     * each one on its own.
     */
    @NonNull
    public final TextView tabAmount;

    @NonNull
    public final TextView tabAmount2;

    @NonNull
    public final TextView tabPrice;

    @NonNull
    public final TextView tabPrice2;

    /**
     * Declared as plain View, so any view class the layout gives this id satisfies bind; only its
     * absence fails.
     */
    @NonNull
    public final View vwPriceAmount;

    public OrderBookBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvOrderbook, @NonNull TextView tabAmount, @NonNull TextView tabAmount2, @NonNull TextView tabPrice, @NonNull TextView tabPrice2, @NonNull View vwPriceAmount) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvOrderbook = rvOrderbook;
        this.tabAmount = tabAmount;
        this.tabAmount2 = tabAmount2;
        this.tabPrice = tabPrice;
        this.tabPrice2 = tabPrice2;
        this.vwPriceAmount = vwPriceAmount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for layout params; attaching is done by
        // addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_order_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A bind failure after addView leaves the root attached to parent.
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static OrderBookBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup that just ran, so the throw names the failing one; the
        // initial 0 is never reported.
        int id = 0;
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewFinder.findView(id, rootView);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rvOrderbook;
            RecyclerView rvOrderbook = ViewFinder.findView(id, rootView);
            if (rvOrderbook == null) {
                break missingId;
            }
            // Lookups run ivClose, rvOrderbook, tabAmount, tabAmount2, tabPrice, tabPrice2,
            // vwPriceAmount; if tabAmount2 and vwPriceAmount were both absent, the error names
            // tabAmount2.
            id = R.id.tabAmount;
            TextView tabAmount = ViewFinder.findView(id, rootView);
            if (tabAmount == null) {
                break missingId;
            }
            id = R.id.tabAmount2;
            TextView tabAmount2 = ViewFinder.findView(id, rootView);
            if (tabAmount2 == null) {
                break missingId;
            }
            id = R.id.tabPrice;
            TextView tabPrice = ViewFinder.findView(id, rootView);
            if (tabPrice == null) {
                break missingId;
            }
            id = R.id.tabPrice2;
            TextView tabPrice2 = ViewFinder.findView(id, rootView);
            if (tabPrice2 == null) {
                break missingId;
            }
            id = R.id.vwPriceAmount;
            View vwPriceAmount = ViewFinder.findView(id, rootView);
            if (vwPriceAmount == null) {
                break missingId;
            }
            // Cast to RelativeLayout only after all seven lookups succeed; a root of another class
            // throws ClassCastException.
            return new OrderBookBinding((RelativeLayout) rootView, ivClose, rvOrderbook, tabAmount, tabAmount2, tabPrice, tabPrice2, vwPriceAmount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
