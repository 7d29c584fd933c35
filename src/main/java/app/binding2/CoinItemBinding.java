/*
 * Binds the views of a coin row, which shows an icon, a name, two status texts, estimated-APY and
 * minimum-staking title/value pairs, and a next arrow, under a ConstraintLayout root. The static
 * bind method looks up each child in a fixed order and either builds the binding or throws naming
 * the first child it could not find. The constructor only stores references, so callers that
 * already hold the views can skip the lookups.
 */
package app.binding2;

import app.util.ViewFinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.earn.R;

public final class CoinItemBinding implements ViewBinding {
  @NonNull
  public final ImageView arrowNext;
  @NonNull
  public final ImageView coinIcon;
  @NonNull
  public final TextView coinName;
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView status;
  @NonNull
  public final TextView statusComingSoon;
  @NonNull
  public final TextView titleEstApy;
  @NonNull
  public final TextView titleMinStaking;
  @NonNull
  public final TextView valueEstApy;
  @NonNull
  public final TextView valueMinimumStaking;

  /**
   * Arguments are stored exactly as given, with no checks, so positional order must match the
   * parameter list. Several of them share the TextView type, so a swap would still compile.
   */
  public CoinItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowNext,
      @NonNull ImageView coinIcon,
      @NonNull TextView coinName,
      @NonNull TextView status,
      @NonNull TextView statusComingSoon,
      @NonNull TextView titleEstApy,
      @NonNull TextView titleMinStaking,
      @NonNull TextView valueEstApy,
      @NonNull TextView valueMinimumStaking) {
    this.rootView = rootView;
    this.arrowNext = arrowNext;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.status = status;
    this.statusComingSoon = statusComingSoon;
    this.titleEstApy = titleEstApy;
    this.titleMinStaking = titleMinStaking;
    this.valueEstApy = valueEstApy;
    this.valueMinimumStaking = valueMinimumStaking;
  }

  // Looks up every required child of an inflated coin item; the first missing one is reported by name.
  @NonNull
  public static CoinItemBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID about to be searched. When a lookup returns null the
    // nesting falls through with id still naming that child, and the error at the end reports it.
    int id = R.id.ivArrowNext;
    // The cast happens before the null check, so a child with this ID that is not an ImageView
    // fails with ClassCastException rather than the missing-view message.
    ImageView arrowNext = (ImageView) ViewFinder.findChildView(R.id.ivArrowNext, rootView);
    if (arrowNext != null) {
      id = R.id.ivCoin;
      ImageView coinIcon = (ImageView) ViewFinder.findChildView(R.id.ivCoin, rootView);
      if (coinIcon != null) {
        id = R.id.tvCoinName;
        TextView coinName = (TextView) ViewFinder.findChildView(R.id.tvCoinName, rootView);
        if (coinName != null) {
          id = R.id.tvStatus;
          TextView status = (TextView) ViewFinder.findChildView(R.id.tvStatus, rootView);
          if (status != null) {
            id = R.id.tvStatusComingSoon;
            TextView statusComingSoon = (TextView) ViewFinder.findChildView(R.id.tvStatusComingSoon, rootView);
            if (statusComingSoon != null) {
              id = R.id.tvTitleEstAPY;
              TextView titleEstApy = (TextView) ViewFinder.findChildView(R.id.tvTitleEstAPY, rootView);
              if (titleEstApy != null) {
                id = R.id.tvTitleMinStaking;
                TextView titleMinStaking = (TextView) ViewFinder.findChildView(R.id.tvTitleMinStaking, rootView);
                if (titleMinStaking != null) {
                  id = R.id.tvValueEstAPY;
                  TextView valueEstApy = (TextView) ViewFinder.findChildView(R.id.tvValueEstAPY, rootView);
                  if (valueEstApy != null) {
                    id = R.id.tvValueMinimumStaking;
                    TextView valueMinimumStaking = (TextView) ViewFinder.findChildView(R.id.tvValueMinimumStaking, rootView);
                    if (valueMinimumStaking != null) {
                      id = R.id.viewDivider;
                      // The divider must be present for bind to succeed, but no field keeps it, so
                      // it is only checked for and then dropped.
                      View viewDivider = ViewFinder.findChildView(R.id.viewDivider, rootView);
                      if (viewDivider != null) {
                        // The root itself is cast to ConstraintLayout only after all ten lookups
                        // pass. A root of another type therefore fails here, after the children
                        // were found.
                        return new CoinItemBinding(
                            (ConstraintLayout) rootView,
                            arrowNext,
                            coinIcon,
                            coinName,
                            status,
                            statusComingSoon,
                            titleEstApy,
                            titleMinStaking,
                            valueEstApy,
                            valueMinimumStaking);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/entry. For example, if tvStatus is missing, id still holds R.id.tvStatus and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, not by returning null, so callers
    // never receive a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }
}
