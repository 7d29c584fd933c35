/*
 * Holds direct references to the views of the coin-deposit detail layout, so the screen reads them
 * as fields instead of searching the view tree each time. Either inflate overload builds the tree
 * and passes its root to bind; bind can also be called on a tree inflated elsewhere. bind looks up
 * every id in a fixed order and wraps the found views in one instance. The root must be a
 * ScrollView, and the loading shimmer is wrapped in a ShimmerTwinBinding rather than kept as a
 * bare view. All fields are final and set once, so an instance describes one inflated tree for its
 * whole life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding3.ShimmerTwinBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_detail_history_coin_deposit_pro (one coin deposit of the history:
 * its status, amounts, sender, transaction id and travel-rule section, with a loading shimmer):
 * the root and the views the screen and its helpers look up.
 */
public final class FragmentDetailHistoryCoinDepositProBinding implements ViewBinding {
    /**
     * The inflated tree's top view, kept private and reached only through getRoot, which is the
     * view callers hand to a fragment or a parent.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Not a view itself: bind finds the ShimmerLayout under this id and passes that one view as
     * both constructor arguments of ShimmerTwinBinding.
     */
    @NonNull
    public final ShimmerTwinBinding lyLoadingState;

    @NonNull
    public final LinearLayout lyMain;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView tvTitleCoin;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvValueCoin;

    @NonNull
    public final LinearLayout llStatus;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvDateTimeValue;

    @NonNull
    public final TextView tvCopyTrxID;

    @NonNull
    public final TextView tvTX;

    @NonNull
    public final LinearLayout lyAddressSender;

    @NonNull
    public final TextView tvAddressSender;

    @NonNull
    public final TextView tvAdminFeeValue;

    @NonNull
    public final TextView tvCoinReceiveValue;

    @NonNull
    public final LinearLayout llTaxDeduction;

    @NonNull
    public final LinearLayout llAdditionalInfo;

    @NonNull
    public final TextView tvAdditionalInfo;

    @NonNull
    public final ImageView ivAdditionalInfo;

    @NonNull
    public final LinearLayout brimeVanLayout;

    @NonNull
    public final TextView tvTransactionDetails;

    @NonNull
    public final TextView tvHelpCenter;

    /**
     * Private, so the only way to get an instance is bind, directly or through inflate; the
     * arguments come in the order bind finds them, and none may be null.
     */
    private FragmentDetailHistoryCoinDepositProBinding(@NonNull ScrollView rootView, @NonNull ShimmerTwinBinding lyLoadingState, @NonNull LinearLayout lyMain, @NonNull ImageView ivCoin, @NonNull TextView tvTitleCoin, @NonNull TextView tvCoinName, @NonNull TextView tvValueCoin, @NonNull LinearLayout llStatus, @NonNull TextView tvStatus, @NonNull TextView tvDateTimeValue, @NonNull TextView tvCopyTrxID, @NonNull TextView tvTX, @NonNull LinearLayout lyAddressSender, @NonNull TextView tvAddressSender, @NonNull TextView tvAdminFeeValue, @NonNull TextView tvCoinReceiveValue, @NonNull LinearLayout llTaxDeduction, @NonNull LinearLayout llAdditionalInfo, @NonNull TextView tvAdditionalInfo, @NonNull ImageView ivAdditionalInfo, @NonNull LinearLayout brimeVanLayout, @NonNull TextView tvTransactionDetails, @NonNull TextView tvHelpCenter) {
        this.rootView = rootView;
        this.lyLoadingState = lyLoadingState;
        this.lyMain = lyMain;
        this.ivCoin = ivCoin;
        this.tvTitleCoin = tvTitleCoin;
        this.tvCoinName = tvCoinName;
        this.tvValueCoin = tvValueCoin;
        this.llStatus = llStatus;
        this.tvStatus = tvStatus;
        this.tvDateTimeValue = tvDateTimeValue;
        this.tvCopyTrxID = tvCopyTrxID;
        this.tvTX = tvTX;
        this.lyAddressSender = lyAddressSender;
        this.tvAddressSender = tvAddressSender;
        this.tvAdminFeeValue = tvAdminFeeValue;
        this.tvCoinReceiveValue = tvCoinReceiveValue;
        this.llTaxDeduction = llTaxDeduction;
        this.llAdditionalInfo = llAdditionalInfo;
        this.tvAdditionalInfo = tvAdditionalInfo;
        this.ivAdditionalInfo = ivAdditionalInfo;
        this.brimeVanLayout = brimeVanLayout;
        this.tvTransactionDetails = tvTransactionDetails;
        this.tvHelpCenter = tvHelpCenter;
    }

    /**
     * Returns the same ScrollView that bind cast from its argument, so the covariant type spares
     * callers a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout params from a container and stays detached
     * until the caller adds it.
     */
    @NonNull
    public static FragmentDetailHistoryCoinDepositProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand afterwards; passing
     * parent still lets the inflater build the root's layout params for that container. When
     * attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FragmentDetailHistoryCoinDepositProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_detail_history_coin_deposit_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both paths end in bind, so a layout lacking any required id fails here rather than
        // later, when the screen touches the field.
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentDetailHistoryCoinDepositProBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when a lookup returns null and the block is left, the
        // throw below reports the id that failed; the starting 0 is never read, because every
        // break follows an assignment.
        int id = 0;
        // The labelled block acts as a single exit for every missing view: each null check breaks
        // to the throw, and only a full set of successful lookups reaches the return.
        missingId: {
            id = R.id.lyLoadingState;
            // Found as a ShimmerLayout rather than a binding, because the shimmer is wrapped
            // further down.
            ShimmerLayout lyLoadingState = ViewFinder.findView(id, rootView);
            if (lyLoadingState == null) {
                break missingId;
            }
            id = R.id.lyMain;
            LinearLayout lyMain = ViewFinder.findView(id, rootView);
            if (lyMain == null) {
                break missingId;
            }
            id = R.id.ivCoin;
            ImageView ivCoin = ViewFinder.findView(id, rootView);
            if (ivCoin == null) {
                break missingId;
            }
            id = R.id.tvTitleCoin;
            TextView tvTitleCoin = ViewFinder.findView(id, rootView);
            if (tvTitleCoin == null) {
                break missingId;
            }
            id = R.id.tvCoinName;
            TextView tvCoinName = ViewFinder.findView(id, rootView);
            if (tvCoinName == null) {
                break missingId;
            }
            id = R.id.tvValueCoin;
            TextView tvValueCoin = ViewFinder.findView(id, rootView);
            if (tvValueCoin == null) {
                break missingId;
            }
            id = R.id.llStatus;
            LinearLayout llStatus = ViewFinder.findView(id, rootView);
            if (llStatus == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewFinder.findView(id, rootView);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tvDateTimeValue;
            TextView tvDateTimeValue = ViewFinder.findView(id, rootView);
            if (tvDateTimeValue == null) {
                break missingId;
            }
            id = R.id.tvCopyTrxID;
            TextView tvCopyTrxID = ViewFinder.findView(id, rootView);
            if (tvCopyTrxID == null) {
                break missingId;
            }
            id = R.id.tvTX;
            TextView tvTX = ViewFinder.findView(id, rootView);
            if (tvTX == null) {
                break missingId;
            }
            id = R.id.lyAddressSender;
            LinearLayout lyAddressSender = ViewFinder.findView(id, rootView);
            if (lyAddressSender == null) {
                break missingId;
            }
            id = R.id.tvAddressSender;
            TextView tvAddressSender = ViewFinder.findView(id, rootView);
            if (tvAddressSender == null) {
                break missingId;
            }
            id = R.id.tvAdminFeeValue;
            TextView tvAdminFeeValue = ViewFinder.findView(id, rootView);
            if (tvAdminFeeValue == null) {
                break missingId;
            }
            id = R.id.tvCoinReceiveValue;
            TextView tvCoinReceiveValue = ViewFinder.findView(id, rootView);
            if (tvCoinReceiveValue == null) {
                break missingId;
            }
            id = R.id.llTaxDeduction;
            LinearLayout llTaxDeduction = ViewFinder.findView(id, rootView);
            if (llTaxDeduction == null) {
                break missingId;
            }
            id = R.id.llAdditionalInfo;
            LinearLayout llAdditionalInfo = ViewFinder.findView(id, rootView);
            if (llAdditionalInfo == null) {
                break missingId;
            }
            id = R.id.tvAdditionalInfo;
            TextView tvAdditionalInfo = ViewFinder.findView(id, rootView);
            if (tvAdditionalInfo == null) {
                break missingId;
            }
            id = R.id.ivAdditionalInfo;
            ImageView ivAdditionalInfo = ViewFinder.findView(id, rootView);
            if (ivAdditionalInfo == null) {
                break missingId;
            }
            id = R.id.brimeVanLayout;
            LinearLayout brimeVanLayout = ViewFinder.findView(id, rootView);
            if (brimeVanLayout == null) {
                break missingId;
            }
            id = R.id.tvTransactionDetails;
            TextView tvTransactionDetails = ViewFinder.findView(id, rootView);
            if (tvTransactionDetails == null) {
                break missingId;
            }
            id = R.id.tvHelpCenter;
            TextView tvHelpCenter = ViewFinder.findView(id, rootView);
            if (tvHelpCenter == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ScrollView; any other root throws
            // ClassCastException. The same shimmer view fills both slots of ShimmerTwinBinding.
            return new FragmentDetailHistoryCoinDepositProBinding((ScrollView) rootView, new ShimmerTwinBinding(lyLoadingState, lyLoadingState), lyMain, ivCoin, tvTitleCoin, tvCoinName, tvValueCoin, llStatus, tvStatus, tvDateTimeValue, tvCopyTrxID, tvTX, lyAddressSender, tvAddressSender, tvAdminFeeValue, tvCoinReceiveValue, llTaxDeduction, llAdditionalInfo, tvAdditionalInfo, ivAdditionalInfo, brimeVanLayout, tvTransactionDetails, tvHelpCenter);
        }
        // Reached only after a break. getResourceName turns the numeric id into its
        // package:type/name form, so the message says which view was absent; for example, a layout
        // without tvHelpCenter passes every earlier check, stops at the last one and names that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
