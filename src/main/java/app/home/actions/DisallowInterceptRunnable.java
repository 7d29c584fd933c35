/*
 * Runs as a posted task that looks up the fragment's main screen binding and asks the
 * coordinator's parent to resume intercepting touch events, undoing any earlier request to
 * disallow interception.
 */
package app.home.actions;

import android.view.ViewParent;

import id.co.alrozo.feature.home.lite.ui.HomeFragment;

import os.MainScreenBinding;

public final class DisallowInterceptRunnable implements Runnable {

    public final HomeFragment fragment;

    public DisallowInterceptRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        int flags = HomeFragment.NO_FLAGS;

        MainScreenBinding binding
                = (MainScreenBinding) fragment.getBinding();
        // The coordinator may have no parent at this point, and a null parent is skipped rather
        // than called.
        ViewParent parent = binding.coordinator.getParent();

        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

}
