/*
 * Inflates the dialog_bottom_sheet_total_est_asset layout and keeps a close icon, two description
 * texts, a title and an asset-value text. inflate looks up five child IDs in a fixed order, stores
 * every one of them, and throws naming the first missing ID. Unlike the other bindings here, the
 * constructor takes rootView as its last parameter rather than its first.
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

public final class TotalEstAssetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView descriptionAsset;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView valueAsset;

    /**
     * rootView comes last in this parameter list, and callers must match that order, although the
     * fields are assigned root first.
     */
    public TotalEstAssetBinding(@NonNull ImageView closeIcon, @NonNull TextView description,
            @NonNull TextView descriptionAsset, @NonNull TextView title,
            @NonNull TextView valueAsset, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.description = description;
        this.descriptionAsset = descriptionAsset;
        this.title = title;
        this.valueAsset = valueAsset;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TotalEstAssetBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root, unattached.
        final View rootView = inflater.inflate(R.layout.dialog_bottom_sheet_total_est_asset, null, false);
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        // The local names match the fields, so each lookup result maps one-to-one onto a
        // constructor argument; id is set before each lookup so that a break reports the right
        // view.
        missingId: {
            ImageView closeIcon;
            id = R.id.icClose;
            closeIcon = (ImageView) AppConstants.findChildViewById(R.id.icClose, rootView);
            if (closeIcon == null) {
                break missingId;
            }

            TextView description;
            id = R.id.tvDesc;
            description = (TextView) AppConstants.findChildViewById(R.id.tvDesc, rootView);
            if (description == null) {
                break missingId;
            }

            TextView descriptionAsset;
            id = R.id.tvDescAsset;
            descriptionAsset = (TextView) AppConstants.findChildViewById(R.id.tvDescAsset, rootView);
            if (descriptionAsset == null) {
                break missingId;
            }

            TextView title;
            id = R.id.tvTitle;
            title = (TextView) AppConstants.findChildViewById(R.id.tvTitle, rootView);
            if (title == null) {
                break missingId;
            }

            TextView valueAsset;
            id = R.id.tvValueAsset;
            valueAsset = (TextView) AppConstants.findChildViewById(R.id.tvValueAsset, rootView);
            if (valueAsset == null) {
                break missingId;
            }

            // This line is reached only when all five lookups succeed; the root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new TotalEstAssetBinding(closeIcon, description, descriptionAsset, title,
                    valueAsset, (ConstraintLayout) rootView);
        }
        // For instance, tvValueAsset is the fifth and last check, so if it is missing, id holds
        // R.id.tvValueAsset when the message is built.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
