/*
 * Binds a list screen whose ConstraintLayout root holds a custom toolbar, a RecyclerView and a
 * button. The constructor takes the views already found, and getRoot returns the layout.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class ConstraintListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * The RecyclerView shows nothing until the caller gives it a layout manager and an adapter; this
   * binding only keeps the reference.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  public ConstraintListBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull RecyclerView listView, @NonNull CustomToolbarTextAlign toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
