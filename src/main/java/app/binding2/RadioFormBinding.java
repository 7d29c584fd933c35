/*
 * Binds a choice form: a ConstraintLayout root with an image, title and description texts, a
 * RadioGroup of five RadioButtons, and cancel and submit buttons. The constructor stores every
 * view once. tvSelectedCoin is not a separate view but a second name for titleText, so code
 * written against either name reads and writes the same TextView.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioFormBinding implements ViewBinding {
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final ImageView imageView;
  /**
   * The group is held apart from its five buttons. Which button is checked can be read from the
   * group, or from each button's own checked state.
   */
  @NonNull
  public final RadioGroup radioGroup;
  @NonNull
  public final RadioButton radioFive;
  @NonNull
  public final RadioButton radioFour;
  @NonNull
  public final RadioButton radioOne;
  @NonNull
  public final RadioButton radioThree;
  @NonNull
  public final RadioButton radioTwo;
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final Button submitButton;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView titleText;

  /** The title, which shows the chosen coin, under the name the coin picker's result sets it by. */
  @NonNull
  public final TextView tvSelectedCoin;

  /**
   * Takes twelve arguments. The buttons come in the order cancel then submit, the radios one
   * through five, then the group, then title before description. Because many arguments share a
   * type, the order must be kept exactly.
   */
  public RadioFormBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton,
      @NonNull Button submitButton,
      @NonNull ImageView imageView,
      @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo,
      @NonNull RadioButton radioThree,
      @NonNull RadioButton radioFour,
      @NonNull RadioButton radioFive,
      @NonNull RadioGroup radioGroup,
      @NonNull TextView titleText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.imageView = imageView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.radioFive = radioFive;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
    // Setting a text through tvSelectedCoin also changes what titleText shows, since both fields
    // point to one object.
    this.tvSelectedCoin = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }
}
