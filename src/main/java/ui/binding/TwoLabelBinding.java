package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout with two TextViews. There is no factory method, so callers build
 * it from views they have already looked up.
 */
public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  /**
   * Constructor for TwoLabelBinding.
   *
   * @param root the root ConstraintLayout
   * @param labelOne the labelOne widget
   * @param labelTwo the labelTwo widget
   */
  public TwoLabelBinding(@NonNull ConstraintLayout root, @NonNull TextView labelOne,
      @NonNull TextView labelTwo) {
    this.root = root;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
