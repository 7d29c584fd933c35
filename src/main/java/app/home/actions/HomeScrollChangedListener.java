/*
 * Keeps two parts of the main screen in step with any scroll reported by a ViewTreeObserver. The
 * information text scrolls as a marquee while visible and is otherwise cut with an ellipsis at the
 * end. Pull-to-refresh is enabled only when the scroll container sits at the top.
 */
package app.home.actions;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import id.co.alrozo.feature.home.lite.ui.HomeFragment;

import os.MainScreenBinding;

public final class HomeScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    public final MainScreenBinding binding;

    public HomeScrollChangedListener(MainScreenBinding binding) {

        this.binding = binding;
    }

    @Override
    public final void onScrollChanged() {

        MainScreenBinding binding
                = this.binding;
        int flags = HomeFragment.NO_FLAGS;

        // Marquee the ticker only while it is visible inside the scroll area
        Rect visibleArea = new Rect();

        // getHitRect fills the rectangle, and getLocalVisibleRect then overwrites it with the
        // text's visible part, returning false when none of the text is visible.
        binding.scrollContent.getHitRect(visibleArea);

        if (binding.featureSection.tvInformation.getLocalVisibleRect(visibleArea)) {
            binding.featureSection.tvInformation.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            binding.featureSection.tvInformation.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Pull-to-refresh only at the top
        binding.refreshLayout.setEnabled(binding.scrollContent.getScrollY() == 0);
    }

}
