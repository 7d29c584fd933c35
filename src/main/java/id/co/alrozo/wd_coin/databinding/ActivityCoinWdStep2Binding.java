/*
 * Binds the crypto withdrawal confirmation layout's views to typed fields. The inflate overloads
 * inflate the layout and pass its root to bind. bind fetches the seventeen required views in field
 * order, throwing as soon as one is absent, and only then calls the private constructor to store
 * them. The missing helper builds that exception so each check can end in a throw. rootView is a
 * plain View, so bind accepts a layout whose top view is of any class.
 */
package id.co.alrozo.wd_coin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * The crypto withdrawal confirmation (activity_coin_wd_step2): the summary rows, the memo / network / recipient rows that show only when they apply, the warning and the withdraw button.
 */
public final class ActivityCoinWdStep2Binding implements ViewBinding {
    /**
     * Kept as a View and never cast, so getRoot returns exactly the view bind was given and no
     * class check is made on it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final CustomToolbarTextAlign appbar;
    @NonNull
    public final Button btnWithdraw;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final LinearLayout llMemo;
    @NonNull
    public final LinearLayout llNetwork;
    @NonNull
    public final LinearLayout llRecipientName;
    @NonNull
    public final TextView tvAddressRecipient;
    @NonNull
    public final TextView tvAdminFeeValue;
    @NonNull
    public final TextView tvCoinName;
    @NonNull
    public final TextView tvMemoFieldName;
    @NonNull
    public final TextView tvMemoValue;
    @NonNull
    public final TextView tvNetworkName;
    @NonNull
    public final TextView tvRecipientName;
    @NonNull
    public final TextView tvTitleWithdrawCoin;
    @NonNull
    public final TextView tvTransactionDetails;
    @NonNull
    public final TextView tvValueCoin;
    @NonNull
    public final TextView tvWarningMessage;

    /**
     * The constructor is private, so instances come only from bind, after all seventeen lookups
     * returned non-null, and every public field is set.
     */
    private ActivityCoinWdStep2Binding(@NonNull View rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull Button btnWithdraw, @NonNull ImageView ivCoin, @NonNull LinearLayout llMemo, @NonNull LinearLayout llNetwork, @NonNull LinearLayout llRecipientName, @NonNull TextView tvAddressRecipient, @NonNull TextView tvAdminFeeValue, @NonNull TextView tvCoinName, @NonNull TextView tvMemoFieldName, @NonNull TextView tvMemoValue, @NonNull TextView tvNetworkName, @NonNull TextView tvRecipientName, @NonNull TextView tvTitleWithdrawCoin, @NonNull TextView tvTransactionDetails, @NonNull TextView tvValueCoin, @NonNull TextView tvWarningMessage) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnWithdraw = btnWithdraw;
        this.ivCoin = ivCoin;
        this.llMemo = llMemo;
        this.llNetwork = llNetwork;
        this.llRecipientName = llRecipientName;
        this.tvAddressRecipient = tvAddressRecipient;
        this.tvAdminFeeValue = tvAdminFeeValue;
        this.tvCoinName = tvCoinName;
        this.tvMemoFieldName = tvMemoFieldName;
        this.tvMemoValue = tvMemoValue;
        this.tvNetworkName = tvNetworkName;
        this.tvRecipientName = tvRecipientName;
        this.tvTitleWithdrawCoin = tvTitleWithdrawCoin;
        this.tvTransactionDetails = tvTransactionDetails;
        this.tvValueCoin = tvValueCoin;
        this.tvWarningMessage = tvWarningMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is returned as a View; callers that need methods of a particular layout class
        // must cast it themselves.
        return rootView;
    }

    @NonNull
    public static ActivityCoinWdStep2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no layout params from
        // a container until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoinWdStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's root rather than the parent. A
        // given parent only supplies layout params, and the addView below attaches the root.
        View view = inflater.inflate(R.layout.activity_coin_wd_step2, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ActivityCoinWdStep2Binding bind(@NonNull View view) {
        // ViewFinder takes the id first and the root second. The variable it is assigned to fixes
        // the class expected for that id.
        CustomToolbarTextAlign appbar = ViewFinder.findChildViewById(R.id.appbar, view);
        if (appbar == null) {
            // Each check throws the exception that missing returns, which stops bind at the first
            // absent view. Later ids are never looked up, so one call reports at most one id.
            throw missing(view, R.id.appbar);
        }
        Button btnWithdraw = ViewFinder.findChildViewById(R.id.btnWithdraw, view);
        if (btnWithdraw == null) {
            throw missing(view, R.id.btnWithdraw);
        }
        ImageView ivCoin = ViewFinder.findChildViewById(R.id.ivCoin, view);
        if (ivCoin == null) {
            throw missing(view, R.id.ivCoin);
        }
        LinearLayout llMemo = ViewFinder.findChildViewById(R.id.llMemo, view);
        if (llMemo == null) {
            throw missing(view, R.id.llMemo);
        }
        LinearLayout llNetwork = ViewFinder.findChildViewById(R.id.llNetwork, view);
        if (llNetwork == null) {
            throw missing(view, R.id.llNetwork);
        }
        LinearLayout llRecipientName = ViewFinder.findChildViewById(R.id.llRecipientName, view);
        if (llRecipientName == null) {
            throw missing(view, R.id.llRecipientName);
        }
        TextView tvAddressRecipient = ViewFinder.findChildViewById(R.id.tvAddressRecipient, view);
        if (tvAddressRecipient == null) {
            throw missing(view, R.id.tvAddressRecipient);
        }
        TextView tvAdminFeeValue = ViewFinder.findChildViewById(R.id.tvAdminFeeValue, view);
        if (tvAdminFeeValue == null) {
            throw missing(view, R.id.tvAdminFeeValue);
        }
        TextView tvCoinName = ViewFinder.findChildViewById(R.id.tvCoinName, view);
        if (tvCoinName == null) {
            throw missing(view, R.id.tvCoinName);
        }
        TextView tvMemoFieldName = ViewFinder.findChildViewById(R.id.tvMemoFieldName, view);
        if (tvMemoFieldName == null) {
            throw missing(view, R.id.tvMemoFieldName);
        }
        TextView tvMemoValue = ViewFinder.findChildViewById(R.id.tvMemoValue, view);
        if (tvMemoValue == null) {
            throw missing(view, R.id.tvMemoValue);
        }
        TextView tvNetworkName = ViewFinder.findChildViewById(R.id.tvNetworkName, view);
        if (tvNetworkName == null) {
            throw missing(view, R.id.tvNetworkName);
        }
        TextView tvRecipientName = ViewFinder.findChildViewById(R.id.tvRecipientName, view);
        if (tvRecipientName == null) {
            throw missing(view, R.id.tvRecipientName);
        }
        TextView tvTitleWithdrawCoin = ViewFinder.findChildViewById(R.id.tvTitleWithdrawCoin, view);
        if (tvTitleWithdrawCoin == null) {
            throw missing(view, R.id.tvTitleWithdrawCoin);
        }
        TextView tvTransactionDetails = ViewFinder.findChildViewById(R.id.tvTransactionDetails, view);
        if (tvTransactionDetails == null) {
            throw missing(view, R.id.tvTransactionDetails);
        }
        TextView tvValueCoin = ViewFinder.findChildViewById(R.id.tvValueCoin, view);
        if (tvValueCoin == null) {
            throw missing(view, R.id.tvValueCoin);
        }
        TextView tvWarningMessage = ViewFinder.findChildViewById(R.id.tvWarningMessage, view);
        if (tvWarningMessage == null) {
            throw missing(view, R.id.tvWarningMessage);
        }
        // Passes view itself as the root. The found views follow in the constructor's parameter
        // order, which matches the alphabetical field order.
        return new ActivityCoinWdStep2Binding(view, appbar, btnWithdraw, ivCoin, llMemo, llNetwork, llRecipientName, tvAddressRecipient, tvAdminFeeValue, tvCoinName, tvMemoFieldName, tvMemoValue, tvNetworkName, tvRecipientName, tvTitleWithdrawCoin, tvTransactionDetails, tvValueCoin, tvWarningMessage);
    }

    /**
     * Returns the exception rather than throwing it, so bind can write throw missing(...) and the
     * compiler sees that each branch ends. The message gives the id's resource name, for example
     * one ending in "id/tvMemoValue" when the memo value view is absent.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
