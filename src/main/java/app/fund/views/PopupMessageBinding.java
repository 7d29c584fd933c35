/*
 * Inflates the dialog_popup_message_coin_asset_dynamic layout and collects its button, icon,
 * message and title views into final fields. inflate checks five child IDs in a fixed order and
 * returns a binding only when all of them are found; otherwise it throws, naming the first ID that
 * came back null. The constructor just stores its arguments.
 */
package app.fund.views;

import util.AppConstants;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import id.co.alrozo.fund_pro.R;
import androidx.viewbinding.ViewBinding;

public final class PopupMessageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button understandButton;

    @NonNull
    public final ImageView assetIcon;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    public PopupMessageBinding(@NonNull FrameLayout rootView, @NonNull Button understandButton,
            @NonNull ImageView assetIcon, @NonNull TextView message, @NonNull TextView title) {
        this.rootView = rootView;
        this.understandButton = understandButton;
        this.assetIcon = assetIcon;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root view itself, detached
        // from any view group.
        final View rootView = inflater.inflate(R.layout.dialog_popup_message_coin_asset_dynamic, null, false);
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        // id is reassigned before each lookup, so when a lookup breaks out of the block, id names
        // exactly the view that failed.
        missingId: {
            Button btnUnderstand;
            id = R.id.btnUnderstand;
            btnUnderstand = (Button) AppConstants.findChildViewById(R.id.btnUnderstand, rootView);
            if (btnUnderstand == null) {
                break missingId;
            }

            ImageView ivCoinAssetIcon;
            id = R.id.ivCoinAssetIcon;
            ivCoinAssetIcon = (ImageView) AppConstants.findChildViewById(R.id.ivCoinAssetIcon, rootView);
            if (ivCoinAssetIcon == null) {
                break missingId;
            }

            LinearLayout llCoinSymbol;
            id = R.id.llCoinSymbol;
            // llCoinSymbol must exist for inflate to succeed, but it is not handed to the
            // constructor.
            llCoinSymbol = (LinearLayout) AppConstants.findChildViewById(R.id.llCoinSymbol, rootView);
            if (llCoinSymbol == null) {
                break missingId;
            }

            TextView tvMessage;
            id = R.id.tvMessage;
            tvMessage = (TextView) AppConstants.findChildViewById(R.id.tvMessage, rootView);
            if (tvMessage == null) {
                break missingId;
            }

            TextView tvTitle;
            id = R.id.tvTitle;
            tvTitle = (TextView) AppConstants.findChildViewById(R.id.tvTitle, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException if the layout's root is of
            // another type.
            return new PopupMessageBinding((FrameLayout) rootView, btnUnderstand, ivCoinAssetIcon,
                    tvMessage, tvTitle);
        }
        // For example, with tvMessage missing, the first three lookups pass, the fourth breaks
        // out, and the message reads the prefix plus tvMessage's full package:id name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
