/*
 * Inflates the select-origin bottom sheet: a close icon plus an exchanged choice and a wallet
 * choice, each with a check icon and a label. inflate checks six views in order (close icon, both
 * check icons, exchanged label, title, wallet label) and stores all but the title. id is set
 * before each lookup, so the first null leaves the labeled block and the NullPointerException
 * names that view. The constructor only copies references.
 */
package viewbinding;

import app.util.AppConstants;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.wd_coin.R;
import androidx.viewbinding.ViewBinding;

public final class DialogSelectOriginCoinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Image view for close func.
     */
    @NonNull
    public final ImageView closeIcon;

    /**
     * Image view for choice select exchanged.
     */
    @NonNull
    public final ImageView exchangeCheckIcon;

    /**
     * Image view for choice select wallet.
     */
    @NonNull
    public final ImageView walletCheckIcon;

    /**
     * Text view for text exchanged.
     */
    @NonNull
    public final TextView exchangedText;

    /**
     * Text view for text wallet.
     */
    @NonNull
    public final TextView walletText;

    /**
     * Parameters follow field order: close icon, exchange then wallet check icon, exchanged then
     * wallet text. Swapping the two ImageView or the two TextView arguments compiles but binds the
     * wrong views.
     */
    public DialogSelectOriginCoinBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeIcon,
                                         @NonNull ImageView exchangeCheckIcon, @NonNull ImageView walletCheckIcon,
                                         @NonNull TextView exchangedText, @NonNull TextView walletText) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.exchangeCheckIcon = exchangeCheckIcon;
        this.walletCheckIcon = walletCheckIcon;
        this.exchangedText = exchangedText;
        this.walletText = walletText;
    }

    /**
     * implement DialogSelectOriginCoinBinding.
     * @param layoutInflater root
     * @return DialogSelectOriginCoinBinding
     */
    @NonNull
    public static DialogSelectOriginCoinBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The layout is inflated detached. Its root must be a ConstraintLayout for the cast in the
        // success branch.
        View rootLayout = layoutInflater.inflate(R.layout.dialog_bottom_sheet_select_origin_coin, null, false);
        int id;
        missingId: {
            id = R.id.icClose;
            ImageView closeIcon = (ImageView)AppConstants.findViewById(R.id.icClose,rootLayout);
            if (closeIcon != null) {
                id = R.id.ivCheckExchange;
                ImageView exchangeCheckIcon =(ImageView)AppConstants.findViewById(R.id.ivCheckExchange ,rootLayout);
                if (exchangeCheckIcon != null) {
                    id = R.id.ivCheckWallet;
                    ImageView walletCheckIcon = (ImageView)AppConstants.findViewById(R.id.ivCheckWallet,rootLayout);
                    if (walletCheckIcon != null) {
                        id = R.id.tvExchanged;
                        TextView exchangedText = (TextView)AppConstants.findViewById(R.id.tvExchanged, rootLayout);
                        if (exchangedText != null) {
                            // tvTitle sits between tvExchanged and tvWallet in the check order. It
                            // must be present but is not stored, so with both it and tvWallet
                            // missing, the error names tvTitle.
                            id = R.id.tvTitle;
                            TextView titleOriginCoin = (TextView)AppConstants.findViewById(R.id.tvTitle, rootLayout);
                            if (titleOriginCoin != null) {
                                id = R.id.tvWallet;
                                TextView walletText = (TextView)AppConstants.findViewById(R.id.tvWallet, rootLayout);
                                if (walletText != null) {
                                    return new  DialogSelectOriginCoinBinding((ConstraintLayout)rootLayout,closeIcon,exchangeCheckIcon, walletCheckIcon,exchangedText,walletText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId;
        // id is reassigned before every lookup and never after one, so it holds the ID of the
        // check that failed.
        missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
