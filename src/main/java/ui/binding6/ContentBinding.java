/*
 * Pairs a ConstraintLayout root with an inner ConstraintLayout named content. getRoot returns
 * rootView, not content.
 */
package ui.binding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout content;

   public ContentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content) {
      this.rootView = rootView;
      this.content = content;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
