/*
 * Holds an animated icon group made of a Lottie animation view and four image views inside a
 * RelativeLayout root. The caller passes in views it has already found, and getRoot returns that
 * RelativeLayout.
 */
package ui.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class AnimatedIconBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final LottieAnimationView animation;
   @NonNull
   public final ImageView iconFour;
   @NonNull
   public final ImageView iconOne;
   @NonNull
   public final ImageView iconThree;
   @NonNull
   public final ImageView iconTwo;

   /**
    * The icons are taken in the order one, two, three, four, not in the order the fields are
    * declared, so a caller that passes them by position must follow this order.
    */
   public AnimatedIconBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView animation, @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour) {
      this.rootView = rootView;
      this.animation = animation;
      this.iconOne = iconOne;
      this.iconTwo = iconTwo;
      this.iconThree = iconThree;
      this.iconFour = iconFour;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
