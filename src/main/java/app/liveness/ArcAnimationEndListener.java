/*
 * Clears the owning LivenessArcView's animating flag once an animator it is attached to finishes,
 * after the adapter's own end handling has run.
 */
package app.liveness;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ArcAnimationEndListener extends AnimatorListenerAdapter {
    public final LivenessArcView view;

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.animating = false;
    }

    public ArcAnimationEndListener(LivenessArcView view) {
        this.view = view;
    }
}
