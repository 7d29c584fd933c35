/*
 * Groups the welcome header's animation view and four texts, which the caller passes in and which
 * stay fixed after construction. rootView is private here, so the header's ConstraintLayout is
 * reachable only through getRoot, and there it is typed as View.
 */
package ui.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * The quick-buy setup's welcome header (inflated from its view stub): the animation, the titles,
 * the description and the learn-more link. The animation is also named animationView.
 */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView lavQuickBuyAsset;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView tvDescSetupQuickBuy;
    @NonNull
    public final TextView tvLearnMoreQuickBuy;
    @NonNull
    public final TextView tvTitleQuickBuy;
    @NonNull
    public final TextView tvTitleSetupQuickBuy;

    /**
     * Has no animationView parameter: that field is set from lavQuickBuyAsset, so starting or
     * stopping the animation through either name drives the one view.
     */
    public HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lavQuickBuyAsset,
            @NonNull TextView tvDescSetupQuickBuy, @NonNull TextView tvLearnMoreQuickBuy,
            @NonNull TextView tvTitleQuickBuy, @NonNull TextView tvTitleSetupQuickBuy) {
        this.rootView = rootView;
        this.lavQuickBuyAsset = lavQuickBuyAsset;
        this.animationView = lavQuickBuyAsset;
        this.tvDescSetupQuickBuy = tvDescSetupQuickBuy;
        this.tvLearnMoreQuickBuy = tvLearnMoreQuickBuy;
        this.tvTitleQuickBuy = tvTitleQuickBuy;
        this.tvTitleSetupQuickBuy = tvTitleSetupQuickBuy;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
