/*
 * Holds the views of an inflated card form: a button, a box, a check box, a card list, an image
 * and two texts under a ConstraintLayout root. Every field is final and is set once in the
 * constructor, and getRoot returns the root so the form can be attached to a screen.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.feature.earn.ui.component.CustomCardList;

public final class CardFormBinding implements ViewBinding {
  @NonNull
  public final Button button;
  @NonNull
  public final CustomBox box;
  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final CustomCardList cardList;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView titleText;

  /**
   * Arguments are matched by position, not name, and titleText comes before descriptionText here
   * even though the fields list description first. Swapping the two TextView arguments would
   * compile and bind the texts the wrong way round.
   */
  public CardFormBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Button button,
      @NonNull CustomBox box,
      @NonNull CheckBox checkBox,
      @NonNull CustomCardList cardList,
      @NonNull ImageView imageView,
      @NonNull TextView titleText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.button = button;
    this.box = box;
    this.checkBox = checkBox;
    this.cardList = cardList;
    this.imageView = imageView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }
}
