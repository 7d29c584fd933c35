/*
 * Holds the views of a dialog with a RelativeLayout root: a dismiss button, a close icon, an inner
 * RelativeLayout container, and title and description texts. Every field is final and set only by
 * the constructor, from views the caller has already found.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnDismissDialog;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RelativeLayout rlMainContainerDialog;

  @NonNull
  public final TextView tvDescriptionDialog;

  @NonNull
  public final TextView tvTitleDialog;

  public DialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDismissDialog,
      @NonNull ImageView ivCloseDialog, @NonNull RelativeLayout rlMainContainerDialog,
      @NonNull TextView tvDescriptionDialog, @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnDismissDialog = btnDismissDialog;
    this.ivCloseDialog = ivCloseDialog;
    this.rlMainContainerDialog = rlMainContainerDialog;
    this.tvDescriptionDialog = tvDescriptionDialog;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer rootView, not rlMainContainerDialog.
    return rootView;
  }


}
