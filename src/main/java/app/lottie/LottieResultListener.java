package app.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import databinding.ResultBinding;

// Shows the animation in place of the category icon once the composition has loaded.
public final class LottieResultListener implements LottieListener<LottieComposition> {
    public final ResultBinding binding2;

    public LottieResultListener(ResultBinding binding2) {
        this.binding2 = binding2;
    }

    @Override
    public final void onResult(LottieComposition result) {
        LottieAnimationView animationView = binding2.lottie;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. The category icon keeps its layout space, so
        // neighbouring views do not shift.
        animationView.setVisibility(0);

        binding2.ivChildCategory.setVisibility(4);

        animationView.setComposition(result);
    }
}
