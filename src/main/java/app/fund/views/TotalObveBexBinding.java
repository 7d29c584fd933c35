/*
 * Inflates the dialog_bottom_sheet_total_asset_coin layout and keeps a close icon and ten text
 * views, among them balance, description, help, title and asset-value texts. inflate checks eleven
 * child IDs in a fixed order, and every view it looks up is also stored. A null result for any ID
 * stops the sequence and throws a NullPointerException whose message names that ID. The
 * constructor simply assigns its twelve arguments.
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

public final class TotalObveBexBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    /**
     * This field holds the view found under R.id.tvAvailBalanceAssetInIDR; field names here differ
     * from the layout IDs, so trace a field by the ID used in inflate.
     */
    @NonNull
    public final TextView availBalanceAssetIdr;

    @NonNull
    public final TextView availableBalance;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView descriptionAsset;

    /**
     * freezeBalance comes from tvFreezeBalance, while frozenBalanceAssetIdr below comes from
     * tvFrozenBalanceAssetInIDR; they are separate views despite their similar names.
     */
    @NonNull
    public final TextView freezeBalance;

    @NonNull
    public final TextView frozenBalanceAssetIdr;

    @NonNull
    public final TextView helpFrozenBalance;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView valueAsset;

    @NonNull
    public final TextView valueAssetIdr;

    /**
     * Ten TextView parameters in a row mean a swapped pair still compiles; keep the order aligned
     * with the call in inflate.
     */
    public TotalObveBexBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
            @NonNull TextView availBalanceAssetIdr, @NonNull TextView availableBalance,
            @NonNull TextView description, @NonNull TextView descriptionAsset,
            @NonNull TextView freezeBalance, @NonNull TextView frozenBalanceAssetIdr,
            @NonNull TextView helpFrozenBalance, @NonNull TextView title,
            @NonNull TextView valueAsset, @NonNull TextView valueAssetIdr) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.availBalanceAssetIdr = availBalanceAssetIdr;
        this.availableBalance = availableBalance;
        this.description = description;
        this.descriptionAsset = descriptionAsset;
        this.freezeBalance = freezeBalance;
        this.frozenBalanceAssetIdr = frozenBalanceAssetIdr;
        this.helpFrozenBalance = helpFrozenBalance;
        this.title = title;
        this.valueAsset = valueAsset;
        this.valueAssetIdr = valueAssetIdr;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TotalObveBexBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater returns the layout's root unattached, because the parent is null and
        // attachToRoot is false.
        final View rootView = inflater.inflate(R.layout.dialog_bottom_sheet_total_asset_coin, null, false);
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        // id is updated before each lookup, so if any of the eleven comes back null, the break
        // leaves id pointing at that view's ID.
        missingId: {
            ImageView icClose;
            id = R.id.icClose;
            icClose = (ImageView) AppConstants.findChildViewById(R.id.icClose, rootView);
            if (icClose == null) {
                break missingId;
            }

            TextView tvAvailBalanceAssetInIDR;
            id = R.id.tvAvailBalanceAssetInIDR;
            tvAvailBalanceAssetInIDR = (TextView) AppConstants.findChildViewById(R.id.tvAvailBalanceAssetInIDR, rootView);
            if (tvAvailBalanceAssetInIDR == null) {
                break missingId;
            }

            TextView tvAvailableBalance;
            id = R.id.tvAvailableBalance;
            tvAvailableBalance = (TextView) AppConstants.findChildViewById(R.id.tvAvailableBalance, rootView);
            if (tvAvailableBalance == null) {
                break missingId;
            }

            // tvDesc and tvDescAsset feed the description and descriptionAsset fields.
            TextView tvDesc;
            id = R.id.tvDesc;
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

            TextView tvFrozenBalanceAssetInIDR;
            id = R.id.tvFrozenBalanceAssetInIDR;
            tvFrozenBalanceAssetInIDR = (TextView) AppConstants.findChildViewById(R.id.tvFrozenBalanceAssetInIDR, rootView);
            if (tvFrozenBalanceAssetInIDR == null) {
                break missingId;
            }

            TextView tvHelpFrozenBalance;
            id = R.id.tvHelpFrozenBalance;
            tvHelpFrozenBalance = (TextView) AppConstants.findChildViewById(R.id.tvHelpFrozenBalance, rootView);
            if (tvHelpFrozenBalance == null) {
                break missingId;
            }

            TextView tvTitle;
            id = R.id.tvTitle;
            tvTitle = (TextView) AppConstants.findChildViewById(R.id.tvTitle, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            TextView tvValueAsset;
            id = R.id.tvValueAsset;
            tvValueAsset = (TextView) AppConstants.findChildViewById(R.id.tvValueAsset, rootView);
            if (tvValueAsset == null) {
                break missingId;
            }

            TextView tvValueAssetInIDR;
            id = R.id.tvValueAssetInIDR;
            tvValueAssetInIDR = (TextView) AppConstants.findChildViewById(R.id.tvValueAssetInIDR, rootView);
            if (tvValueAssetInIDR == null) {
                break missingId;
            }

            // The arguments follow the lookup order exactly, which is also the field order; a root
            // of the wrong type throws ClassCastException at the ConstraintLayout cast.
            return new TotalObveBexBinding((ConstraintLayout) rootView, icClose,
                    tvAvailBalanceAssetInIDR, tvAvailableBalance, tvDesc, tvDescAsset,
                    tvFreezeBalance, tvFrozenBalanceAssetInIDR, tvHelpFrozenBalance, tvTitle,
                    tvValueAsset, tvValueAssetInIDR);
        }
        // For example, a layout missing only tvTitle passes the first eight lookups and breaks on
        // the ninth, so the message carries tvTitle's full resource name; getResourceName itself
        // throws Resources.NotFoundException if the ID is unknown to the resources.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
