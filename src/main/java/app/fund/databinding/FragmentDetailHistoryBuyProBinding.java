/*
 * Holds the views of the pro buy transaction detail screen so the fragment can reach them by field
 * instead of by ID. The caller finds the views and passes them in, the constructor stores each
 * one, and getRoot hands back the ScrollView at the top. This class has no inflate or bind of its
 * own, so every view reaches it only through the public constructor.
 */
package app.fund.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.binding3.ShimmerBinding;

/**
 * Views of the buy transaction detail screen (pro), as BuyDetailTrxProFragment looks them up.
 */
public final class FragmentDetailHistoryBuyProBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final LinearLayout llStopPrice;

    @NonNull
    public final LinearLayout llStopPriceUnit;

    /**
     * This is a nested binding for the loading shimmer, not a plain View, and its views are
     * reached through it.
     */
    @NonNull
    public final ShimmerBinding lyLoadingState;

    @NonNull
    public final LinearLayout lyMain;

    @NonNull
    public final TextView tvAdminFee;

    @NonNull
    public final TextView tvAmountBuy;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvCoinStopValue;

    @NonNull
    public final TextView tvCoinValue;

    @NonNull
    public final TextView tvCopyTrxID;

    @NonNull
    public final TextView tvDatetime;

    @NonNull
    public final TextView tvHelpCenter;

    @NonNull
    public final TextView tvMetode;

    @NonNull
    public final TextView tvOneUnit;

    @NonNull
    public final TextView tvOneUnitStop;

    @NonNull
    public final TextView tvTitleCoin;

    @NonNull
    public final TextView tvTotalAmountCoin;

    @NonNull
    public final TextView tvTotalAssetInIDR;

    @NonNull
    public final TextView tvTotalBersihValue;

    @NonNull
    public final TextView tvTransactionDetails;

    @NonNull
    public final TextView tvTransaksiIDValue;

    @NonNull
    public final TextView tvValueCoin;

    /**
     * Takes every view in field order and stores each one unchanged. Many parameters share the
     * type TextView, so passing two of them swapped, for example tvCoinValue and tvCoinStopValue,
     * still compiles but puts each value into the other's view. Keep the caller's argument order
     * in step with this list.
     */
    public FragmentDetailHistoryBuyProBinding(@NonNull ScrollView rootView, @NonNull ImageView ivCoin, @NonNull LinearLayout llStopPrice, @NonNull LinearLayout llStopPriceUnit, @NonNull ShimmerBinding lyLoadingState, @NonNull LinearLayout lyMain, @NonNull TextView tvAdminFee, @NonNull TextView tvAmountBuy, @NonNull TextView tvCoinName, @NonNull TextView tvCoinStopValue, @NonNull TextView tvCoinValue, @NonNull TextView tvCopyTrxID, @NonNull TextView tvDatetime, @NonNull TextView tvHelpCenter, @NonNull TextView tvMetode, @NonNull TextView tvOneUnit, @NonNull TextView tvOneUnitStop, @NonNull TextView tvTitleCoin, @NonNull TextView tvTotalAmountCoin, @NonNull TextView tvTotalAssetInIDR, @NonNull TextView tvTotalBersihValue, @NonNull TextView tvTransactionDetails, @NonNull TextView tvTransaksiIDValue, @NonNull TextView tvValueCoin) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.llStopPrice = llStopPrice;
        this.llStopPriceUnit = llStopPriceUnit;
        this.lyLoadingState = lyLoadingState;
        this.lyMain = lyMain;
        this.tvAdminFee = tvAdminFee;
        this.tvAmountBuy = tvAmountBuy;
        this.tvCoinName = tvCoinName;
        this.tvCoinStopValue = tvCoinStopValue;
        this.tvCoinValue = tvCoinValue;
        this.tvCopyTrxID = tvCopyTrxID;
        this.tvDatetime = tvDatetime;
        this.tvHelpCenter = tvHelpCenter;
        this.tvMetode = tvMetode;
        this.tvOneUnit = tvOneUnit;
        this.tvOneUnitStop = tvOneUnitStop;
        this.tvTitleCoin = tvTitleCoin;
        this.tvTotalAmountCoin = tvTotalAmountCoin;
        this.tvTotalAssetInIDR = tvTotalAssetInIDR;
        this.tvTotalBersihValue = tvTotalBersihValue;
        this.tvTransactionDetails = tvTransactionDetails;
        this.tvTransaksiIDValue = tvTransaksiIDValue;
        this.tvValueCoin = tvValueCoin;
    }

    /**
     * Returns the ScrollView given to the constructor as rootView, which is the view the host
     * shows for this binding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
