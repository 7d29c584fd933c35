/*
 * Groups the views of a selection field with autocomplete: an AutoCompleteTextView, a spinner icon
 * and a label, plus the root. The root is typed as plain View rather than a layout class, so
 * getRoot returns whatever view the caller supplied, with no cast.
 */
package app.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AutocompleteBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AutoCompleteTextView actvSelectBank;

  @NonNull
  public final ImageView ivSpinnerIcon;

  @NonNull
  public final TextView tvLabel;

  // mboundView0 and mboundView1 are accepted but not kept.
  public AutocompleteBinding(@NonNull View rootView,
      @NonNull AutoCompleteTextView actvSelectBank, @NonNull ImageView ivSpinnerIcon,
      @NonNull ConstraintLayout mboundView0, @NonNull TextView mboundView1,
      @NonNull TextView tvLabel) {
    // Fields are assigned in parameter order. The constructor does no null checks and relies on
    // callers keeping the @NonNull contract.
    this.rootView = rootView;
    this.actvSelectBank = actvSelectBank;
    this.ivSpinnerIcon = ivSpinnerIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
