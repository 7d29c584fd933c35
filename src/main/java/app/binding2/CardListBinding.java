/*
 * Wraps a LinearLayout root and the single CustomCardList inside it, so callers can reach the list
 * directly and attach the layout through getRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.feature.earn.ui.component.CustomCardList;

public final class CardListBinding implements ViewBinding {
  @NonNull
  public final CustomCardList cardList;
  @NonNull
  public final LinearLayout rootView;

  public CardListBinding(
      @NonNull LinearLayout rootView,
      @NonNull CustomCardList cardList) {
    this.rootView = rootView;
    this.cardList = cardList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }
}
