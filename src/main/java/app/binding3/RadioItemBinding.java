/*
 * Holds a selectable row: a RadioButton and a name TextView under a ConstraintLayout root. Each
 * view is passed in by the caller and kept in a final field, and getRoot returns the root for
 * adding the row to a parent.
 */
package app.binding3;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbSelection;

  @NonNull
  public final TextView tvName;

  public RadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton rbSelection,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rbSelection = rbSelection;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
