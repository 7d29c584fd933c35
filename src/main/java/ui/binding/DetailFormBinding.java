package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Binding for a detail form with two inputs, an image, three labels and one action button under a
 * toolbar. No factory exists; each view must be found and passed in the order the constructor
 * declares.
 */
public final class DetailFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * Constructor for DetailFormBinding.
   *
   * @param root the root ConstraintLayout
   * @param actionButton the actionButton widget
   * @param firstInput the firstInput widget
   * @param secondInput the secondInput widget
   * @param imageView the imageView widget
   * @param toolbar the toolbar widget
   * @param labelOne the labelOne widget
   * @param labelTwo the labelTwo widget
   * @param labelThree the labelThree widget
   */
  public DetailFormBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
      @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull ImageView imageView,
      @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree) {
    // Assignment only. @NonNull is not enforced at runtime, so a null argument is stored as is.
    this.root = root;
    this.actionButton = actionButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  /**
   * Returns the ConstraintLayout root, typed as View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
