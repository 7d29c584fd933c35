/*
 * Inflates a market pair row and looks up its five child views by id, failing at once if any is
 * absent. It then keeps them as final fields for the list, and getRoot gives back the row's
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of a market pair row (item_market_pair) of the pair search lists: pair and display name,
 * last price, change percentage and the non-deliverable mark.
 */
public final class MarketPairItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNds;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvMarketPairPercentageChange;

  @NonNull
  public final TextView tvPairName;

  /**
   * Only stores the views it is handed; it does no lookup of its own.
   */
  public MarketPairItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNds,
      @NonNull TextView tvDisplayName, @NonNull TextView tvLastPrice,
      @NonNull TextView tvMarketPairPercentageChange, @NonNull TextView tvPairName) {
    this.rootView = rootView;
    this.ivNds = ivNds;
    this.tvDisplayName = tvDisplayName;
    this.tvLastPrice = tvLastPrice;
    this.tvMarketPairPercentageChange = tvMarketPairPercentageChange;
    this.tvPairName = tvPairName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates a row for the list, not yet attached to it. */
  @NonNull
  public static MarketPairItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false means parent only supplies layout params; adding the row is left to the list.
    View view = inflater.inflate(R.layout.item_market_pair, parent, false);
    // The order here must match the indexes read below: index 0 is the image, and indexes 1 to 4
    // are the text views in constructor order.
    int[] ids = {R.id.ivNds, R.id.tvDisplayName, R.id.tvLastPrice,
        R.id.tvMarketPairPercentageChange, R.id.tvPairName};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Looks up each id within the inflated row; a null for any id ends the loop with the
      // exception below.
      views[i] = ViewFinder.findChildViewById(ids[i], view);
      if (views[i] == null) {
        // getResourceName turns the numeric id into its package:type/name text, so the message
        // names the missing view.
        throw new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(ids[i]));
      }
    }
    // The casts assume the root is a ConstraintLayout and each found view has the expected type; a
    // mismatch throws ClassCastException.
    return new MarketPairItemBinding((ConstraintLayout) view, (ImageView) views[0],
        (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4]);
  }
}
