/*
 * Binds a row with an icon, a title and a description under a ConstraintLayout root. The root and
 * the three child views are passed in already found and kept in final fields; nothing here
 * inflates or searches the layout.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconInfoWalletTransaction;

  @NonNull
  public final TextView tvDescInfoWalletTransaction;

  @NonNull
  public final TextView tvTitleInfoWalletTransaction;

  public InfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconInfoWalletTransaction,
      @NonNull TextView tvDescInfoWalletTransaction,
      @NonNull TextView tvTitleInfoWalletTransaction) {
    // The description parameter comes before the title. Both are TextViews, so a call with them
    // swapped still compiles.
    this.rootView = rootView;
    this.ivIconInfoWalletTransaction = ivIconInfoWalletTransaction;
    this.tvDescInfoWalletTransaction = tvDescInfoWalletTransaction;
    this.tvTitleInfoWalletTransaction = tvTitleInfoWalletTransaction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
