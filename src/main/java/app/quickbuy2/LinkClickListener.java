/*
 * Opens a help page for a link fixed at construction when the view is clicked. It uses the
 * SetupQuickBuyFragment's host context and passes null as the helper's third argument.
 */
package app.quickbuy2;

import android.view.View;

import app.main2.BaseFragment;
import app.util.CommonHelpers;
import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickListener implements View.OnClickListener {
    public final SetupQuickBuyFragment fragment;
    public final String link;

    public LinkClickListener(SetupQuickBuyFragment fragment, String link) {
        this.fragment = fragment;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        String link = this.link;
        int initialState = SetupQuickBuyFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(link, "$link");
        // getHostContext is read at click time, not at construction, so the context in use is
        // whichever the fragment has when the user taps.
        CommonHelpers.openHelpPage(fragment.getHostContext(), link, null);
    }

}
