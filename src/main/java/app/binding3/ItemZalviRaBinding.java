/*
 * Stores one step row's icon, title, description and line view in final fields set once, with the
 * ConstraintLayout root returned by getRoot.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a numbered step row, bound by ZalviRaAdapter.
 */
public final class ItemZalviRaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View field, so only generic View calls such as visibility or background apply to the
   * line.
   */
  @NonNull
  public final View vLine;

  public ItemZalviRaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStep, @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivStep = ivStep;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
