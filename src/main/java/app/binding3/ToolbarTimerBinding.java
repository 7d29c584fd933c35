/*
 * Holds a section with a custom toolbar, a label, a TimerButton, a LinearLayout container and two
 * buttons, all under a ConstraintLayout root. The constructor keeps each view in a final field and
 * also stores the second button a second time, so two fields refer to one Button.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.button.TimerButton;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class ToolbarTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnFirstButton;

  @NonNull
  public final Button btnSecondButton;

  @NonNull
  public final CustomToolbarTextAlign ctToolbar;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TimerButton tbTimerButton;

  @NonNull
  public final TextView tvLabel;

  /**
   * [btnSecondButton], the verify button that the input enables, under the name the sign-up's
   * verification callback re-enables it by.
   */
  @NonNull
  public final Button actionButton;

  /**
   * btnFirstButton and btnSecondButton share a type, so their order in the call decides which
   * button actionButton points to.
   */
  public ToolbarTimerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFirstButton,
      @NonNull Button btnSecondButton, @NonNull CustomToolbarTextAlign ctToolbar,
      @NonNull LinearLayout llContainer, @NonNull TimerButton tbTimerButton,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnFirstButton = btnFirstButton;
    this.btnSecondButton = btnSecondButton;
    this.ctToolbar = ctToolbar;
    this.llContainer = llContainer;
    this.tbTimerButton = tbTimerButton;
    this.tvLabel = tvLabel;
    // Because this is the same object, enabling, disabling or relabelling through either field
    // changes the one button on screen.
    this.actionButton = btnSecondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
