package ui.binding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import o3.a_2;

public final class ContentBinding implements a_2 {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout content;

   /**
    * Both arguments are ConstraintLayouts, so argument order alone decides which one is the outer
    * root.
    */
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
