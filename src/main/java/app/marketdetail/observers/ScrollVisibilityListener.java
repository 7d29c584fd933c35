/*
 * Scroll listener that shows or hides the title and title price on the market detail screen. On
 * each scroll change it checks whether any part of the price section is on screen and sets both
 * title views to match.
 */
package app.marketdetail.observers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.marketdetail.binding.MarketDetailBinding;

public final class ScrollVisibilityListener implements
        ViewTreeObserver.OnScrollChangedListener {
    public final MarketDetailBinding binding;

    public ScrollVisibilityListener(final MarketDetailBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onScrollChanged() {
        final MarketDetailBinding binding = this.binding;

        // A new Rect is made on each call. getHitRect fills it, then getLocalVisibleRect
        // overwrites it and returns false when no part of the price section is visible.
        final Rect rect = new Rect();
        binding.scrollView.getHitRect(rect);

        // show the title price only while the price section is scrolled out of view
        if (binding.priceSection.getLocalVisibleRect(rect)) {
            binding.stockTitle.setVisibility(View.GONE);
            binding.tvStockTitlePrice.setVisibility(View.GONE);
        } else {
            binding.stockTitle.setVisibility(View.VISIBLE);
            binding.tvStockTitlePrice.setVisibility(View.VISIBLE);
        }
    }
}
