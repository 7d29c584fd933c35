/*
 * Holds the views of a list sheet: a LinearLayout container, a RecyclerView and three text views
 * for title, subtitle and value, under a ConstraintLayout root that getRoot returns.
 */
package ui.binding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListSheetBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final RecyclerView list;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView valueText;

   /**
    * The three TextViews come last, in the order title, subtitle, value. They share one type, so a
    * swapped argument still compiles and shows the text in the wrong place.
    */
   public ListSheetBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container, @NonNull RecyclerView list, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText) {
      this.rootView = rootView;
      this.container = container;
      this.list = list;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
