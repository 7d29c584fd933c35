package app.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import result.ResultBinding;

// Shows the animation in place of the home button once the composition has loaded.
public final class LottieResultListener implements LottieListener {
    public final ResultBinding binding2;

    public LottieResultListener(ResultBinding binding2) {
        this.binding2 = binding2;
    }

    @Override
    public final void onResult(Object o) {
        LottieComposition result = (LottieComposition) o;
        LottieAnimationView animationView = binding2.lottieAnimationView;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. The home button keeps its layout space, so
        // neighbouring views do not shift.
        animationView.setVisibility(0);

        binding2.buttonHome.setVisibility(4);

        animationView.setComposition(result);
    }
}
