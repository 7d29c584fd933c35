package app.market.search;

import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;

import id.co.alrozo.feature.search.lite.ui.SearchActivityLite;

import searchbinding.SearchBarBinding;

public final class ClearTextTouchListener implements View.OnTouchListener {
   public final SearchActivityLite activity;
   public final SearchBarBinding binding;

   /**
    * getCompoundDrawables()[2] is the right drawable and is null when none is set, so
    * isReady (set while the input holds text) must be true only while that icon is shown.
    */
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // A release on the end drawable of the input clears the typed text
      if (this.activity.isReady() && event.getAction() == MotionEvent.ACTION_UP
            && event.getRawX() >= this.binding.etSearch.getRight() - this.binding.etSearch.getCompoundDrawables()[2].getBounds().width()) {
         Editable text = this.binding.etSearch.getText();
         if (text != null) {
            text.clear();
         }
         // Resetting the flag makes later touches skip clearing until the icon is shown again.
         this.activity.setReady(false);
         this.activity.getBinding().gLandingSearch.setVisibility(View.VISIBLE);
         this.activity.getBinding().gResultSearch.setVisibility(View.GONE);
         this.activity.getBinding().gSearchNotFound.setVisibility(View.GONE);
         this.binding.clHistory.setVisibility(View.GONE);
      }
      // Returning false lets the input still receive the touch for focus and cursor placement.
      return false;
   }

   public ClearTextTouchListener(SearchActivityLite activity, SearchBarBinding binding) {
      this.activity = activity;
      this.binding = binding;
   }
}
