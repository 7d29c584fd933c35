package os;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FeatureListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Kept as a binding so both its rootView and its contentLayout stay reachable from this one.
   */
  @NonNull
  public final SplitLayoutBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StubPairBinding stubGroup;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public FeatureListBinding(@NonNull RelativeLayout rootView,
      @NonNull SplitLayoutBinding headerBinding, @NonNull RecyclerView recyclerView,
      @NonNull ImageView imageView, @NonNull StubPairBinding stubGroup,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.stubGroup = stubGroup;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
