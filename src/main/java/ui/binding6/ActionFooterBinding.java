/*
 * Holds the views of an action footer: a LinearLayout root, its action button and a nested row of
 * buttons. The caller passes in views it has already found, and getRoot hands back the outer
 * LinearLayout.
 */
package ui.binding6;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ActionFooterBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final Button actionButton;
   @NonNull
   public final LinearLayout buttonRow;

   public ActionFooterBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton, @NonNull LinearLayout buttonRow) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.buttonRow = buttonRow;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
