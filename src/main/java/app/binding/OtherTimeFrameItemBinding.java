package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a time frame row of the other-time-frames list (item_other_time_frame); the root is
 * also the clickable container.
 */
public final class OtherTimeFrameItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTimeFrame;

  public OtherTimeFrameItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView tvTimeFrame) {
    this.rootView = rootView;
    this.container = container;
    this.tvTimeFrame = tvTimeFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
