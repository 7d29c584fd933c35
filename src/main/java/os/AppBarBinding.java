package os;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import databinding.LayoutHomeToolbarBinding;
import databinding.LayoutHomeWelcomeContainerBinding;

public final class AppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  /**
   * Also reachable as appBarLayoutLite; both fields hold the same reference for the life of the
   * binding.
   */
  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final LayoutHomeToolbarBinding headerContent;

  @NonNull
  public final LayoutHomeWelcomeContainerBinding stubContainer;

  /** headerContent and stubContainer under the ids of the lite home's layout. */
  @NonNull
  public final LayoutHomeToolbarBinding rlToolbarLite;

  @NonNull
  public final LayoutHomeWelcomeContainerBinding rlWelcomeLite;

  /** [topAppBar] under the name the lite home reads it by. */
  @NonNull
  public final AppBarLayout appBarLayoutLite;

  public AppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout topAppBar,
      @NonNull LayoutHomeToolbarBinding headerContent, @NonNull LayoutHomeWelcomeContainerBinding stubContainer) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.headerContent = headerContent;
    this.stubContainer = stubContainer;
    this.rlToolbarLite = headerContent;
    this.rlWelcomeLite = stubContainer;
    this.appBarLayoutLite = topAppBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
