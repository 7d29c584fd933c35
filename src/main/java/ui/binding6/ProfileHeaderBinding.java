/*
 * Holds the views of a profile header: an inner ConstraintLayout called content, an icon and title
 * and description texts under a ConstraintLayout root. getRoot returns the outer root, not
 * content.
 */
package ui.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout content;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView title;
   @NonNull
   public final TextView description;

   /**
    * The order is content, icon, title, description. Title and description share one type, so a
    * swap still compiles.
    */
   public ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description) {
      this.rootView = rootView;
      this.content = content;
      this.icon = icon;
      this.title = title;
      this.description = description;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
