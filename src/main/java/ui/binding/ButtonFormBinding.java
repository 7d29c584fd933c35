package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a single-input form with confirm, cancel and clear buttons. Fields are set once and
 * never null-checked, so callers must supply views found in the layout.
 */
public final class ButtonFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final EditText input;

  /**
   * Constructor for ButtonFormBinding.
   *
   * @param root the root LinearLayout
   * @param confirmButton the confirmButton widget
   * @param cancelButton the cancelButton widget
   * @param clearButton the clearButton widget
   * @param input the input widget
   */
  public ButtonFormBinding(@NonNull LinearLayout root, @NonNull Button confirmButton,
      @NonNull Button cancelButton, @NonNull Button clearButton, @NonNull EditText input) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.input = input;
  }

  /**
   * Returns the LinearLayout root passed to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
