/*
 * Holds the views of an image-and-title layout: one image and two text views under a
 * ConstraintLayout root, which getRoot returns.
 */
package ui.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTitleBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ImageView image;
   @NonNull
   public final TextView subtitle;
   @NonNull
   public final TextView title;

   /**
    * The order is image, title, subtitle. The two TextViews have the same type, so swapping them
    * compiles but binds the wrong text.
    */
   public ImageTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle) {
      this.rootView = rootView;
      this.image = image;
      this.title = title;
      this.subtitle = subtitle;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
