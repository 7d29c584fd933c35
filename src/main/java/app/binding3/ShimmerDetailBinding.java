/*
 * Wraps a view whose root is a ShimmerLayout after checking that four children are present. bind
 * looks up llBuyParent, casts the root, then looks up three TextViews, throwing a
 * NullPointerException that names the first missing id. None of the children are kept, and getRoot
 * returns the root.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import app.util.ViewFinder;

public final class ShimmerDetailBinding implements ViewBinding {
  @NonNull
  public final ShimmerLayout shimmerRoot;

  @NonNull
  public final ShimmerLayout shimmerCopy;

  public ShimmerDetailBinding(@NonNull ShimmerLayout shimmerRoot,
      @NonNull ShimmerLayout shimmerCopy) {
    this.shimmerRoot = shimmerRoot;
    this.shimmerCopy = shimmerCopy;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return shimmerRoot;
  }

  @NonNull
  public static ShimmerDetailBinding bind(@NonNull View rootView) {
   // Set before each lookup, so the throw names the child that was not found.
   int id;
   missingId: {
   id = R.id.llBuyParent;
   LinearLayout llBuyParent = (LinearLayout) ViewFinder.findView(id, rootView);
   if (llBuyParent == null) {
    break missingId;
   }

    // The cast sits after the first lookup, so a root of the wrong type is caught only once
    // llBuyParent has been found.
    ShimmerLayout shimmerRoot = (ShimmerLayout)rootView;
   id = R.id.tvHelpCenter;
   TextView tvHelpCenter = (TextView) ViewFinder.findView(id, rootView);
   if (tvHelpCenter == null) {
    break missingId;
   }

   id = R.id.tvTotalAmountCoinInIDR;
   TextView tvTotalAmountCoinInIDR = (TextView) ViewFinder.findView(id, rootView);
   if (tvTotalAmountCoinInIDR == null) {
    break missingId;
   }

   id = R.id.tvTransactionDetails;
   TextView tvTransactionDetails = (TextView) ViewFinder.findView(id, rootView);
   if (tvTransactionDetails == null) {
    break missingId;
   }

    // Both constructor arguments are the same root view, so shimmerRoot and shimmerCopy refer to
    // one object.
    return new ShimmerDetailBinding((ShimmerLayout) rootView, shimmerRoot);
   }
   // This is reached only through a break, with id still set to the missing child's id.
   throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
