/*
 * Binds a toggle row: a SwitchCompat and its TextView under a ConstraintLayout root. The
 * constructor stores the three given views unchanged in final fields, and getRoot returns the root
 * for placing the row in a parent.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat scSwitch;

  @NonNull
  public final TextView tvText;

  public SwitchItemBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat scSwitch,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.scSwitch = scSwitch;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
