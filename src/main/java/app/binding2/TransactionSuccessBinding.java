/*
 * Gathers the views of the transaction success screen into final fields filled once by the
 * constructor and exposes the layout root through getRoot. It keeps no other state and does no
 * lookups itself.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the earn transaction success screen (activity_transaction_success), bound by
 * TransactionSuccessActivity; the root is held again as clRoot.
 */
public final class TransactionSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnShowPortfolio;

  /**
   * Passed separately from rootView, so it is the same view as the root only when the caller
   * passes the same object for both arguments.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCoin;

  /**
   * Typed as an animation view rather than a plain ImageView, despite the iv prefix.
   */
  @NonNull
  public final LottieAnimationView ivTransactionSuccess;

  @NonNull
  public final TextView tvCoinInfo;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLabelAmountTransaction;

  @NonNull
  public final TextView tvValueAmountTransaction;

  public TransactionSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShare, @NonNull Button btnShowPortfolio, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivCoin, @NonNull LottieAnimationView ivTransactionSuccess, @NonNull TextView tvCoinInfo, @NonNull TextView tvHeader, @NonNull TextView tvLabelAmountTransaction, @NonNull TextView tvValueAmountTransaction) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnShowPortfolio = btnShowPortfolio;
    this.clRoot = clRoot;
    this.ivCoin = ivCoin;
    this.ivTransactionSuccess = ivTransactionSuccess;
    this.tvCoinInfo = tvCoinInfo;
    this.tvHeader = tvHeader;
    this.tvLabelAmountTransaction = tvLabelAmountTransaction;
    this.tvValueAmountTransaction = tvValueAmountTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held in rootView, which is the view ViewBinding callers attach to a window
    // or parent.
    return rootView;
  }
}
