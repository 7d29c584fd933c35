/*
 * On every app bar offset change, builds an ApplyInteractionSafetyAction carrying the new vertical
 * offset and hands it, with the fragment, to ViewUtilsKt.runIfAttached.
 */
package app.home.actions;

import com.google.android.material.appbar.AppBarLayout;

import app.util.ViewUtilsKt;

import id.co.alrozo.feature.home.lite.ui.HomeFragment;

public final class HomeOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    public final HomeFragment fragment;

    public HomeOffsetChangedListener(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appbar, int verticalOffset) {

        HomeFragment fragment
                = this.fragment;
        int flags = HomeFragment.NO_FLAGS;

        // Each event creates a fresh action holding that event's offset, so no offset is shared
        // between calls.
        ViewUtilsKt.runIfAttached(fragment, new ApplyInteractionSafetyAction(verticalOffset, fragment));
    }

}
