package os;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeStubBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Once inflated, a ViewStub removes itself from its parent, so this field then refers to a
   * detached stub, and inflating it again throws.
   */
  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  public RelativeStubBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub firstStub,
      @NonNull ViewStub secondStub) {
    this.rootView = rootView;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
