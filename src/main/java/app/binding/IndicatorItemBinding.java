/*
 * Holds the two views of one chart indicator row and returns the ConstraintLayout root from
 * getRoot, the view a list adapter attaches for that row.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of an indicator row of the chart (item_indicator_chart); the root is also the clickable
 * container.
 */
public final class IndicatorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvIndicatorName;

  /**
   * Takes rootView and container as separate arguments, so a caller may pass the same layout twice
   * and use either field to set the click.
   */
  public IndicatorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView tvIndicatorName) {
    this.rootView = rootView;
    this.container = container;
    this.tvIndicatorName = tvIndicatorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
