/*
 * Binds an inflated item_order_book_stock tree: a LinearLayout root, a Button and five TextViews.
 * The inflate overloads build the tree and pass it to bind, which looks up the six child views one
 * at a time and fails fast on the first missing one. Only when all six are present does it
 * construct the binding, whose final fields then stay fixed. The public constructor stores its
 * arguments without any lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout item_order_book_stock: the root and the views the screen looks up.
 */
public final class ItemOrderBookStockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final TextView tvEsPrice;

    @NonNull
    public final TextView tvOrderDate;

    @NonNull
    public final TextView tvOrderType;

    @NonNull
    public final TextView tvStock;

    @NonNull
    public final TextView tvTotal;

    public ItemOrderBookStockBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull TextView tvEsPrice, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderType, @NonNull TextView tvStock, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.tvEsPrice = tvEsPrice;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderType = tvOrderType;
        this.tvStock = tvStock;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderBookStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderBookStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only, so the root handed to bind is always the
        // layout's own root. When attachToParent is true, addView attaches it and throws
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.item_order_book_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ItemOrderBookStockBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the throw below can name it. If btnCancel is found but
        // tvEsPrice is not, id stays R.id.tvEsPrice and the later four views are never searched.
        int id = 0;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewFinder.findView(id, rootView);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.tvEsPrice;
            TextView tvEsPrice = ViewFinder.findView(id, rootView);
            if (tvEsPrice == null) {
                break missingId;
            }
            id = R.id.tvOrderDate;
            TextView tvOrderDate = ViewFinder.findView(id, rootView);
            if (tvOrderDate == null) {
                break missingId;
            }
            id = R.id.tvOrderType;
            TextView tvOrderType = ViewFinder.findView(id, rootView);
            if (tvOrderType == null) {
                break missingId;
            }
            id = R.id.tvStock;
            TextView tvStock = ViewFinder.findView(id, rootView);
            if (tvStock == null) {
                break missingId;
            }
            id = R.id.tvTotal;
            TextView tvTotal = ViewFinder.findView(id, rootView);
            if (tvTotal == null) {
                break missingId;
            }
            // Reached only when all six views were found; a root of any type other than
            // LinearLayout throws ClassCastException here.
            return new ItemOrderBookStockBinding((LinearLayout) rootView, btnCancel, tvEsPrice, tvOrderDate, tvOrderType, tvStock, tvTotal);
        }
        // The message is the fixed prefix followed by the resource name of id; in the case above,
        // that is the full resource name of tvEsPrice.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
