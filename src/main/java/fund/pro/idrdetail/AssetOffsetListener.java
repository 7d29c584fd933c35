/*
 * Forwards each app-bar offset change on the IDR asset detail screen to ViewUtilsKt.runIfAttached.
 * It wraps the fragment, the app bar and the new offset in an AppBarListenerSetup, so each scroll
 * step is handled with its own values.
 */
package fund.pro.idrdetail;

import app.util.ViewUtilsKt;

import com.google.android.material.appbar.AppBarLayout;

import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AssetOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final IdrAssetDetailProFragment fragment;

    @Override // com.google.android.material.appbar.AppBarLayout.BaseOnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        IdrAssetDetailProFragment idrAssetDetailProFragment = this.fragment;
        Intrinsics.checkNotNullParameter(idrAssetDetailProFragment, "this$0");
        ViewUtilsKt.runIfAttached(idrAssetDetailProFragment, new AppBarListenerSetup(idrAssetDetailProFragment, appBarLayout, i));
    }

    public AssetOffsetListener(IdrAssetDetailProFragment idrAssetDetailProFragment) {
        this.fragment = idrAssetDetailProFragment;
    }
}
