/*
 * Receives a loaded Lottie composition and installs it on the header binding's animationView. The
 * result arrives as Object and is cast to LottieComposition, so this listener belongs only where
 * Lottie delivers compositions.
 */
package app.quickbuy2;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment;
import ui.binding5.HeaderBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CompositionListener implements LottieListener {
    public final HeaderBinding binding;

    public CompositionListener(HeaderBinding headerBinding) {
        this.binding = headerBinding;
    }

    @Override
    public final void onResult(Object result) {
        HeaderBinding binding = this.binding;
        LottieComposition composition = (LottieComposition) result;
        int initialState = SetupQuickBuyFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        // The binding was captured at construction, so it must still refer to the live header when
        // loading finishes.
        binding.animationView.setComposition(composition);
    }

}
