/*
 * Holds the views of a selection field with an extra free-text box, together with their titles and
 * error texts. All fields are final and set once, and getRoot returns the ConstraintLayout root.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the spinner field with its free-text box (spinner_bottom_sheet), bound by
 * SpinnerBottomSheet.
 */
public final class SpinnerBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etOtherBox;

  @NonNull
  public final TextInputLayout textInputLayoutOther;

  /**
   * Each input has its own error view: tvSpinnerError for the selection and tvBoxError for the
   * text box. This lets one error show without the other.
   */
  @NonNull
  public final TextView tvBoxError;

  /**
   * A TextView, not a Spinner widget, so it shows the chosen value as text and holds no list or
   * selection of its own.
   */
  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final TextView tvSpinnerError;

  @NonNull
  public final TextView tvSpinnerTitle;

  public SpinnerBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText etOtherBox, @NonNull TextInputLayout textInputLayoutOther, @NonNull TextView tvBoxError, @NonNull TextView tvSpinner, @NonNull TextView tvSpinnerError, @NonNull TextView tvSpinnerTitle) {
    this.rootView = rootView;
    this.etOtherBox = etOtherBox;
    this.textInputLayoutOther = textInputLayoutOther;
    this.tvBoxError = tvBoxError;
    this.tvSpinner = tvSpinner;
    this.tvSpinnerError = tvSpinnerError;
    this.tvSpinnerTitle = tvSpinnerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
