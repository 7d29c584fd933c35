/*
 * Inflates the dialog_bottom_sheet_total_asset_idr layout and keeps a close icon plus text views
 * for the active, freeze, frozen-info, remaining and total values. inflate looks up ten child IDs
 * in a fixed order and builds the binding only when all ten are present; the first null aborts
 * with a NullPointerException naming that ID. Four of the ten are checked but not stored, so
 * removing one of them from the layout breaks inflation even though no field refers to it. The
 * constructor only stores the views it receives.
 */
package app.fund.views;

import util.AppConstants;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.fund_pro.R;
import androidx.viewbinding.ViewBinding;

public final class TotalAssetIdrBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView activeBalance;

    @NonNull
    public final TextView freezeBalance;

    @NonNull
    public final TextView frozenBalanceInfo;

    @NonNull
    public final TextView remainingBalance;

    @NonNull
    public final TextView totalAsset;

    public TotalAssetIdrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
            @NonNull TextView activeBalance, @NonNull TextView freezeBalance,
            @NonNull TextView frozenBalanceInfo, @NonNull TextView remainingBalance,
            @NonNull TextView totalAsset) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.activeBalance = activeBalance;
        this.freezeBalance = freezeBalance;
        this.frozenBalanceInfo = frozenBalanceInfo;
        this.remainingBalance = remainingBalance;
        this.totalAsset = totalAsset;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TotalAssetIdrBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, rootView is the layout's root view itself,
        // not attached to any view group.
        final View rootView = inflater.inflate(R.layout.dialog_bottom_sheet_total_asset_idr, null, false);
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        // Each lookup sets id first, so a break leaves id at the failing view's ID for the error
        // below; reaching the return means all ten lookups were non-null.
        missingId: {
            ImageView icClose;
            id = R.id.icClose;
            icClose = (ImageView) AppConstants.findChildViewById(R.id.icClose, rootView);
            if (icClose == null) {
                break missingId;
            }

            TextView tvActiveBalance;
            id = R.id.tvActiveBalance;
            tvActiveBalance = (TextView) AppConstants.findChildViewById(R.id.tvActiveBalance, rootView);
            if (tvActiveBalance == null) {
                break missingId;
            }

            TextView tvDesc;
            id = R.id.tvDesc;
            // tvDesc and the tvDescAsset lookup after it are required here but not passed on; only
            // their presence matters.
            tvDesc = (TextView) AppConstants.findChildViewById(R.id.tvDesc, rootView);
            if (tvDesc == null) {
                break missingId;
            }

            TextView tvDescAsset;
            id = R.id.tvDescAsset;
            tvDescAsset = (TextView) AppConstants.findChildViewById(R.id.tvDescAsset, rootView);
            if (tvDescAsset == null) {
                break missingId;
            }

            TextView tvFreezeBalance;
            id = R.id.tvFreezeBalance;
            tvFreezeBalance = (TextView) AppConstants.findChildViewById(R.id.tvFreezeBalance, rootView);
            if (tvFreezeBalance == null) {
                break missingId;
            }

            TextView tvFrozenBalanceInfo;
            id = R.id.tvFrozenBalanceInfo;
            tvFrozenBalanceInfo = (TextView) AppConstants.findChildViewById(R.id.tvFrozenBalanceInfo, rootView);
            if (tvFrozenBalanceInfo == null) {
                break missingId;
            }

            // tvRemaining is likewise checked only for presence, whereas tvRemainingBalance below
            // feeds the remainingBalance field.
            TextView tvRemaining;
            id = R.id.tvRemaining;
            tvRemaining = (TextView) AppConstants.findChildViewById(R.id.tvRemaining, rootView);
            if (tvRemaining == null) {
                break missingId;
            }

            TextView tvRemainingBalance;
            id = R.id.tvRemainingBalance;
            tvRemainingBalance = (TextView) AppConstants.findChildViewById(R.id.tvRemainingBalance, rootView);
            if (tvRemainingBalance == null) {
                break missingId;
            }

            TextView tvTitle;
            id = R.id.tvTitle;
            // tvTitle is the fourth lookup that is checked only for presence.
            tvTitle = (TextView) AppConstants.findChildViewById(R.id.tvTitle, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            TextView tvTotalAsset;
            id = R.id.tvTotalAsset;
            tvTotalAsset = (TextView) AppConstants.findChildViewById(R.id.tvTotalAsset, rootView);
            if (tvTotalAsset == null) {
                break missingId;
            }

            // The stored views are passed in the same relative order in which they were looked up;
            // the cast throws ClassCastException if the root is not a ConstraintLayout.
            return new TotalAssetIdrBinding((ConstraintLayout) rootView, icClose, tvActiveBalance,
                    tvFreezeBalance, tvFrozenBalanceInfo, tvRemainingBalance, tvTotalAsset);
        }
        // For example, if the layout lacks tvFrozenBalanceInfo, the first five lookups pass, the
        // sixth breaks, and getResourceName turns that ID into its full package:id name for the
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
