/*
 * Keeps two parts of the main screen in step with scrolling of a view. The information text
 * scrolls as a marquee while any part of it is visible and is otherwise cut with an ellipsis at
 * the end. Pull-to-refresh is enabled only when the callback's scrollY is 0.
 */
package app.home.actions;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import id.co.alrozo.feature.home.lite.ui.HomeFragment;

import os.MainScreenBinding;

public final class HomeScrollChangeListener implements View.OnScrollChangeListener {

    public final MainScreenBinding binding;

    public HomeScrollChangeListener(MainScreenBinding binding) {

        this.binding = binding;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        MainScreenBinding binding
                = this.binding;
        int flags = HomeFragment.NO_FLAGS;

        // Marquee the ticker only while it is visible inside the scroll area
        Rect visibleArea = new Rect();

        // getHitRect fills the rectangle with the scroll container's bounds, and
        // getLocalVisibleRect then overwrites it with the text's visible part, returning false
        // when none of the text is visible.
        binding.scrollContent.getHitRect(visibleArea);

        if (binding.featureSection.tvInformation.getLocalVisibleRect(visibleArea)) {
            binding.featureSection.tvInformation.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            binding.featureSection.tvInformation.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Pull-to-refresh only at the top
        binding.refreshLayout.setEnabled(scrollY == 0);
    }

}
