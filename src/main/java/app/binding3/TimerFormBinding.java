/*
 * Holds a form field with a timer: an EditText input, a TimerButton, hint and label texts and an
 * inner ConstraintLayout container, all under a ConstraintLayout root. The constructor stores the
 * views the caller supplies; nothing here inflates or finds them.
 */
package app.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.button.TimerButton;

public final class TimerFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TimerButton tbTimer;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLabel;

  /**
   * rootView and clContainer share a type, so passing them in the wrong order still compiles.
   */
  public TimerFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull EditText etInput,
      @NonNull TimerButton tbTimer, @NonNull TextView tvHint, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.etInput = etInput;
    this.tbTimer = tbTimer;
    this.tvHint = tvHint;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
