/*
 * View binding for a layout with a LinearLayout root and a CustomToolbarTextAlign toolbar; callers
 * read the toolbar field directly and use getRoot() for the whole layout.
 */
package ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class LinearLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  public LinearLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbarTextAlign toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
