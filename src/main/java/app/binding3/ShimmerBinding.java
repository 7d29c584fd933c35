/*
 * Binds a shimmer placeholder whose root view is itself a ShimmerLayout. bind takes an already
 * inflated view and requires five child ids to be found in turn. It returns a binding whose
 * rootView and slShimmer are both that same root. The first id not found ends the checks with a
 * NullPointerException naming it.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;

import app.util.ViewFinder;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout slShimmer;

  public ShimmerBinding(@NonNull ShimmerLayout rootView, @NonNull ShimmerLayout slShimmer) {
    this.rootView = rootView;
    this.slShimmer = slShimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llBankAccountWalletDialog;
      LinearLayout llBankAccountWalletDialog = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (llBankAccountWalletDialog == null) {
        break missingId;
      }

      id = R.id.llBuyParent;
      LinearLayout llBuyParent = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (llBuyParent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind needs a ShimmerLayout as its argument. Any
      // other view type throws ClassCastException here, but only after the first two lookups pass.
      ShimmerLayout slShimmer = (ShimmerLayout) rootView;

      id = R.id.tvHelpCenter;
      TextView tvHelpCenter = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountCoinInIDR;
      TextView tvTotalAmountCoinInIDR = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvTotalAmountCoinInIDR == null) {
        break missingId;
      }

      id = R.id.tvTransactionDetails;
      TextView tvTransactionDetails = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvTransactionDetails == null) {
        break missingId;
      }

      return new ShimmerBinding(slShimmer, slShimmer);
    }
    // id holds the last id assigned before the break. For example, if tvHelpCenter is missing,
    // both LinearLayout checks have passed and the message names tvHelpCenter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


}
