package app.marketdetail.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the US stock detail screen that its price and scroll listeners use: the price, the
 * title bar's name and price (shown once the price section scrolls away), the scroll container
 * and the price section. The screen's own binding extends it.
 */
public class MarketDetailBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View scrollView;
    @NonNull
    public final View priceSection;
    @NonNull
    public final TextView tvPriceDetail;
    @NonNull
    public final View stockTitle;
    @NonNull
    public final TextView tvStockTitlePrice;

    public MarketDetailBinding(@NonNull View rootView, @NonNull View scrollView, @NonNull View priceSection,
                               @NonNull TextView tvPriceDetail, @NonNull View stockTitle,
                               @NonNull TextView tvStockTitlePrice) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.priceSection = priceSection;
        this.tvPriceDetail = tvPriceDetail;
        this.stockTitle = stockTitle;
        this.tvStockTitlePrice = tvStockTitlePrice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
