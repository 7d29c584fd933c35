/*
 * Animation update listener that copies the animator's current value into both price text views of
 * the market detail screen. On each frame it turns the animated value into text and takes the
 * detail price view and the title price view from the activity's binding. It then passes the text
 * and both views to setFormattedPrices.
 */
package app.marketdetail.observers;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.marketdetail.binding.MarketDetailBinding;
import androidx.viewbinding.ViewBinding;
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity;

public final class PriceAnimationListener implements ValueAnimator.AnimatorUpdateListener {

	public final MarketDetailStockActivity activity;

    public PriceAnimationListener(MarketDetailStockActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    	MarketDetailStockActivity activity = this.activity;

        // Without a stock symbol, null is passed instead of the animated value.
        String str = activity.stockSymbol != null ? valueAnimator.getAnimatedValue().toString() : null;

        TextView[] textViewArr = new TextView[2];

        ViewBinding binding = activity.getBinding();
        TextView textView = ((MarketDetailBinding) binding).tvPriceDetail;
        textViewArr[0] = textView;

        ViewBinding binding2 = activity.getBinding();
        TextView textView2 = ((MarketDetailBinding) binding2).tvStockTitlePrice;
        textViewArr[1] = textView2;

        activity.setFormattedPrices(str, textViewArr);
    }
}
