/*
 * Keeps the views of one saved withdraw account row, each set once by the constructor, and returns
 * the ConstraintLayout root from getRoot so the adapter can attach the row. Two images show the
 * account's channel and its check mark, and two texts show the channel with the number and the
 * account label.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a saved withdraw account row, bound by WithdrawAccountListAdapter.
 */
public final class ItemWithdrawAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChannel;

  /**
   * The check mark image, apart from ivChannel, so the adapter can show or hide it per row without
   * touching the logo.
   */
  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvChannelAndNumber;

  @NonNull
  public final TextView tvLabelAccount;

  /**
   * Stores the references as given, in the argument order; none of them is checked for null here.
   */
  public ItemWithdrawAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChannel, @NonNull ImageView ivChecked, @NonNull TextView tvChannelAndNumber, @NonNull TextView tvLabelAccount) {
    this.rootView = rootView;
    this.ivChannel = ivChannel;
    this.ivChecked = ivChecked;
    this.tvChannelAndNumber = tvChannelAndNumber;
    this.tvLabelAccount = tvLabelAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
