/*
 * Holds one fee row's views: a title, the maker and taker values for buy and for sell, and a
 * separator. The adapter passes them in already looked up; nothing here searches or checks.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a layout that the screen looks up by id and hands in (see FeeMarketAdapter.kt).
 */
public final class ItemZendaTixBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBuyMakerValue;

    @NonNull
    public final TextView tvBuyTakerValue;

    @NonNull
    public final TextView tvSellMakerValue;

    @NonNull
    public final TextView tvSellTakerValue;

    /**
     * tvTitle is a TextView like the four values, so it cannot be told apart from them by type.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * vSeparator is typed as a plain View, so any view the layout uses for the divider fits.
     */
    @NonNull
    public final View vSeparator;

    /**
     * The four values arrive as buy maker, buy taker, sell maker, sell taker. Swapping two of them
     * still compiles.
     */
    public ItemZendaTixBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBuyMakerValue, @NonNull TextView tvBuyTakerValue, @NonNull TextView tvSellMakerValue, @NonNull TextView tvSellTakerValue, @NonNull TextView tvTitle, @NonNull View vSeparator) {
        this.rootView = rootView;
        this.tvBuyMakerValue = tvBuyMakerValue;
        this.tvBuyTakerValue = tvBuyTakerValue;
        this.tvSellMakerValue = tvSellMakerValue;
        this.tvSellTakerValue = tvSellTakerValue;
        this.tvTitle = tvTitle;
        this.vSeparator = vSeparator;
    }

    /**
     * The return type is View, not ConstraintLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
