/*
 * View binding for one row inflated from item_market_detail_markettrade_pro: a LinearLayout
 * holding price, quantity and time TextViews. The static inflate builds the row and resolves the
 * three children by ID, and the constructor only stores what inflate found.
 */
package app.ui.bindings;

import app.util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import id.co.alrozo.detail_pro.R;
import androidx.viewbinding.ViewBinding;

public final class MarketTradeItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView qtyText;
    @NonNull
    public final TextView timeText;

    public MarketTradeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText, @NonNull TextView qtyText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.priceText = priceText;
        this.qtyText = qtyText;
        this.timeText = timeText;
    }

    @NonNull
    public static MarketTradeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        int layoutId = R.layout.item_market_detail_markettrade_pro;
        // attachToRoot is false, so the row comes back detached and parent is used only for layout
        // parameters, leaving the caller to add the row to a hierarchy.
        View root = inflater.inflate(layoutId, parent, false);
        // id is reassigned before each lookup so that, on failure, it still names the lookup that
        // just came back null.
        int id = R.id.item_markettrade_price;
        TextView priceText = (TextView) ViewFinder.findChildViewById(id, root);
        if (priceText != null) {
            id = R.id.item_markettrade_qty;
            TextView qtyText = (TextView) ViewFinder.findChildViewById(id, root);
            if (qtyText != null) {
                id = R.id.item_markettrade_time;
                TextView timeText = (TextView) ViewFinder.findChildViewById(id, root);
                if (timeText != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    return new MarketTradeItemBinding((LinearLayout) root, priceText, qtyText, timeText);
                }
            }
        }
        // Reached only when a lookup returns null. For example, if the price view is found but the
        // qty view is not, id holds item_markettrade_qty and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
