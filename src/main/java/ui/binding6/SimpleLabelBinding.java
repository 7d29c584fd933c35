/*
 * Pairs a LinearLayout root with the single TextView it labels, and getRoot returns that
 * LinearLayout.
 */
package ui.binding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SimpleLabelBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final TextView label;

   public SimpleLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
      this.rootView = rootView;
      this.label = label;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
