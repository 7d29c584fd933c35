/*
 * Keeps the views of one wallet market row, given to its constructor, and returns the outer
 * LinearLayout as the row's root.
 */
package app.fund.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one market row of the wallet (item_wallet_market); the root also serves as the click container.
 */
public final class ItemWalletMarketBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvChangePercentage;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvCurrentAmount;

    /**
     * Takes rootView and container as separate arguments and stores both as given. Whether they
     * are the same LinearLayout therefore depends entirely on what the caller passes.
     */
    public ItemWalletMarketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView tvChangePercentage, @NonNull TextView tvCoinName, @NonNull TextView tvCurrentAmount) {
        this.rootView = rootView;
        this.container = container;
        this.tvChangePercentage = tvChangePercentage;
        this.tvCoinName = tvCoinName;
        this.tvCurrentAmount = tvCurrentAmount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
