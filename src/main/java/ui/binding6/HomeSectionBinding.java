/*
 * Holds the views of a home section: an image, a title, a subtitle and two nested bindings. The
 * empty state is an AnimatedIconBinding and the loading view is a MainScreenBinding, so their
 * child views are reached through those objects. getRoot returns the ConstraintLayout root.
 */
package ui.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class HomeSectionBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AnimatedIconBinding emptyState;
   @NonNull
   public final ImageView image;
   @NonNull
   public final MainScreenBinding loading;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView titleText;

   /**
    * Nested bindings come in before the plain views here: loading, then image, emptyState,
    * titleText and subtitleText. Keep this order when passing by position.
    */
   public HomeSectionBinding(@NonNull ConstraintLayout rootView, @NonNull MainScreenBinding loading, @NonNull ImageView image, @NonNull AnimatedIconBinding emptyState, @NonNull TextView titleText, @NonNull TextView subtitleText) {
      this.rootView = rootView;
      this.loading = loading;
      this.image = image;
      this.emptyState = emptyState;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
