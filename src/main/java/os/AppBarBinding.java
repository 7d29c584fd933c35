package os;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * getRoot() returns rootView, not topAppBar, though both are AppBarLayout. headerContent and
 * stubContainer are nested bindings with their own roots.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final AnimatedHeaderBinding headerContent;

  @NonNull
  public final RelativeStubBinding stubContainer;

  public AppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout topAppBar,
      @NonNull AnimatedHeaderBinding headerContent, @NonNull RelativeStubBinding stubContainer) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.headerContent = headerContent;
    this.stubContainer = stubContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
