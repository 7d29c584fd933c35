/*
 * Runs later on the fragment's behalf and requests a fresh layout of the list section's scroll
 * content when the captured item list is null or its size differs from the size recorded at
 * construction.
 */
package app.home.actions;

import id.co.alrozo.feature.home.lite.ui.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import os.MainScreenBinding;

public final class HomeListLayoutRunnable implements Runnable {

    /**
     * Holds the caller's list reference rather than a copy, so items added or removed after
     * construction count when run executes.
     */
    public final List items;

    /**
     * Compared with the list size in run; for example, an expected size of 3 with 3 items skips
     * the layout request, while 4 items or a null list triggers it.
     */
    public final int expectedSize;

    public final HomeFragment fragment;

    public HomeListLayoutRunnable(
            ArrayList items,
            int expectedSize,
            HomeFragment fragment
    ) {
        this.items = items;
        this.expectedSize = expectedSize;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        List items = this.items;
        int expectedCount = this.expectedSize;
        HomeFragment fragment = this.fragment;
        int flags = HomeFragment.NO_FLAGS;

        // Force a layout pass over the container when the list size differs from the expected one
        if (!(items != null && items.size() == expectedCount)) {
            MainScreenBinding binding
                    = (MainScreenBinding) fragment.getBinding();
            binding.listSection.scrollContent.requestLayout();
        }
    }

}
