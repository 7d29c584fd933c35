/*
 * Holds a Lottie animation view and two text views under a RelativeLayout root, so screen code can
 * drive the animation and set the texts through fields instead of lookups; getRoot returns the
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * textView1 and textView2 share a type, so only their argument order decides which field gets
     * which view.
     */
    public AnimationBinding(
        @NonNull RelativeLayout rootView,
        @NonNull LottieAnimationView animationView,
        @NonNull TextView textView1,
        @NonNull TextView textView2
    ) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
