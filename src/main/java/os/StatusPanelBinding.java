package os;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview;

public final class StatusPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RealtimeTextview balanceText;

  /**
   * rootView and container are both ConstraintLayouts, and labelText and valueText are both
   * TextViews, so swapped arguments still compile; the constructor binds strictly by position.
   */
  public StatusPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView arrowImage, @NonNull ConstraintLayout container,
      @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull RealtimeTextview balanceText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.container = container;
    this.labelText = labelText;
    this.valueText = valueText;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
