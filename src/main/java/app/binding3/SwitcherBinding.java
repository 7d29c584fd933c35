/*
 * Holds a list screen whose LinearLayout root contains a custom toolbar, a title, an input field,
 * a content container, a progress bar, a RecyclerView and a ViewSwitcher. All eight views come in
 * through the constructor, and getRoot returns the root layout.
 */
package app.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class SwitcherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final TextView titleView;

  /**
   * A ViewSwitcher shows one of at most two children at a time; calling showNext or
   * setDisplayedChild on this field changes which one.
   */
  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * rootView and contentLayout are both LinearLayouts, so swapping their arguments compiles and
   * leaves getRoot returning the wrong view.
   */
  public SwitcherBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView listView, @NonNull CustomToolbarTextAlign toolbar,
      @NonNull TextView titleView, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.listView = listView;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
