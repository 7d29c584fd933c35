/*
 * Resolves twenty-two views plus two shimmer layouts from one inflated tree and packs them into a
 * single binding. bind walks an id table and stores each hit at the same index of a View array.
 * The private constructor then unpacks that array by position into typed fields, so table order
 * and constructor indexes must stay in step. The two shimmer layouts are wrapped in a
 * ShimmerDetailBinding before construction, and every failure goes through missing, which names
 * the id that could not be found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding3.ShimmerDetailBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The pro sell-order detail page (SellDetailTrxProFragment, layout fragment_detail_history_sell_pro):
 * coin, amounts, price and stop price, fee, totals, transaction id, date, method and help link,
 * with a loading shimmer (lyLoadingState, its shimmerCopy) shown over the main block (lyMain).
 */
public final class DetailHistorySellProBinding implements ViewBinding {
    /**
     * Kept as a plain View: no cast is applied to the root, so any root type is accepted.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ShimmerDetailBinding lyLoadingState;
    /**
     * Typed View, so its constructor slot takes no cast; llStopPrice and llStopPriceUnit are
     * handled the same way.
     */
    @NonNull
    public final View lyMain;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final TextView tvTitleCoin;
    @NonNull
    public final TextView tvCoinName;
    @NonNull
    public final TextView tvValueCoin;
    @NonNull
    public final TextView tvTransactionDetails;
    @NonNull
    public final TextView tvTransaksiIDValue;
    @NonNull
    public final TextView tvCopyTrxID;
    @NonNull
    public final TextView tvDatetime;
    @NonNull
    public final TextView tvMetode;
    @NonNull
    public final TextView tvCoinValue;
    @NonNull
    public final TextView tvOneUnit;
    @NonNull
    public final View llStopPrice;
    @NonNull
    public final TextView tvCoinStopValue;
    @NonNull
    public final View llStopPriceUnit;
    @NonNull
    public final TextView tvOneUnitStop;
    @NonNull
    public final TextView tvAmountSellAsset;
    @NonNull
    public final TextView tvAdminFee;
    @NonNull
    public final TextView tvTotalAmountCoinValue;
    @NonNull
    public final TextView tvTotalAssetInIDRHint;
    @NonNull
    public final TextView tvTotalAssetInIDRValue;
    @NonNull
    public final TextView tvHelpCenter;

    /**
     * Private, so only bind can build one, and the array always holds one entry per table id. Each
     * index matches the id at the same table position. A TextView or ImageView cast throws
     * ClassCastException if a view of another type sits there.
     */
    private DetailHistorySellProBinding(@NonNull View rootView, @NonNull ShimmerDetailBinding lyLoadingState, @NonNull View[] views) {
        this.rootView = rootView;
        this.lyLoadingState = lyLoadingState;
        // Index 0 is R.id.lyMain, the table's first entry; index 21, its last, is
        // R.id.tvHelpCenter.
        lyMain = views[0];
        ivCoin = (ImageView) views[1];
        tvTitleCoin = (TextView) views[2];
        tvCoinName = (TextView) views[3];
        tvValueCoin = (TextView) views[4];
        tvTransactionDetails = (TextView) views[5];
        tvTransaksiIDValue = (TextView) views[6];
        tvCopyTrxID = (TextView) views[7];
        tvDatetime = (TextView) views[8];
        tvMetode = (TextView) views[9];
        tvCoinValue = (TextView) views[10];
        tvOneUnit = (TextView) views[11];
        llStopPrice = views[12];
        tvCoinStopValue = (TextView) views[13];
        llStopPriceUnit = views[14];
        tvOneUnitStop = (TextView) views[15];
        tvAmountSellAsset = (TextView) views[16];
        tvAdminFee = (TextView) views[17];
        tvTotalAmountCoinValue = (TextView) views[18];
        tvTotalAssetInIDRHint = (TextView) views[19];
        tvTotalAssetInIDRValue = (TextView) views[20];
        tvHelpCenter = (TextView) views[21];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailHistorySellProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailHistorySellProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_detail_history_sell_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in field order; a missing one throws, naming its id. */
    @NonNull
    public static DetailHistorySellProBinding bind(@NonNull View rootView) {
        // Order matters because the constructor reads views by position. An added id needs a
        // matching index assignment there, and the 22 entries here must line up with indexes 0 to
        // 21.
        int[] ids = {
            R.id.lyMain, R.id.ivCoin, R.id.tvTitleCoin, R.id.tvCoinName,
            R.id.tvValueCoin, R.id.tvTransactionDetails, R.id.tvTransaksiIDValue, R.id.tvCopyTrxID,
            R.id.tvDatetime, R.id.tvMetode, R.id.tvCoinValue, R.id.tvOneUnit,
            R.id.llStopPrice, R.id.tvCoinStopValue, R.id.llStopPriceUnit, R.id.tvOneUnitStop,
            R.id.tvAmountSellAsset, R.id.tvAdminFee, R.id.tvTotalAmountCoinValue, R.id.tvTotalAssetInIDRHint,
            R.id.tvTotalAssetInIDRValue, R.id.tvHelpCenter
        };
        View[] views = new View[ids.length];
        // Stops at the first null: a missing tvMetode, index 9, throws after nine views were
        // found, and those are discarded.
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewFinder.findChildViewById(ids[index], rootView);
            if (views[index] == null) {
                throw missing(rootView, ids[index]);
            }
        }
        // These lookups run only after all 22 table views were found, so a tree lacking both a
        // table view and lyLoadingState reports the table view.
        ShimmerLayout loading = ViewFinder.findChildViewById(R.id.lyLoadingState, rootView);
        if (loading == null) {
            throw missing(rootView, R.id.lyLoadingState);
        }
        ShimmerLayout shimmerCopy = ViewFinder.findChildViewById(R.id.shimmerCopy, rootView);
        if (shimmerCopy == null) {
            throw missing(rootView, R.id.shimmerCopy);
        }
        // The root goes in uncast, and the two shimmer layouts just found travel together as one
        // ShimmerDetailBinding.
        return new DetailHistorySellProBinding(rootView, new ShimmerDetailBinding(loading, shimmerCopy), views);
    }

    /**
     * Returns the exception instead of throwing it, so each call site writes throw missing(...)
     * and the compiler treats that path as ending there.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
