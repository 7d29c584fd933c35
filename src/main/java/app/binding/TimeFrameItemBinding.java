package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a time frame chip of the chart (item_time_frame); the root is also clRoot, which
 * carries the selection background.
 */
public final class TimeFrameItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvTimeFrame;

  public TimeFrameItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull TextView tvTimeFrame) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvTimeFrame = tvTimeFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
