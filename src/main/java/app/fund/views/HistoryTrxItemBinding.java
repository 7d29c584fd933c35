/*
 * Keeps the views of one history row as final references handed in by whoever inflated the row,
 * and returns the outer layout as the row's root. It does no lookup of its own.
 */
package app.fund.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one wallet history row (item_history_trx_wallet_pro), as HistoryAdapter looks them up.
 */
public final class HistoryTrxItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clListHistory;

    @NonNull
    public final ImageView ivIconTrx;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final TextView tvDateHeaderItem;

    @NonNull
    public final TextView tvInfoTrx;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValueBottomRight;

    @NonNull
    public final TextView tvValueMiddleRight;

    @NonNull
    public final TextView tvValueTopRight;

    /**
     * Stores each argument unchanged, with no lookup and no null check at run time, so every view
     * must already exist when this is called. rootView and clListHistory are separate parameters,
     * so whether they are the same layout is up to the caller.
     */
    public HistoryTrxItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clListHistory, @NonNull ImageView ivIconTrx, @NonNull LinearLayout llRight, @NonNull TextView tvDateHeaderItem, @NonNull TextView tvInfoTrx, @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull TextView tvValueBottomRight, @NonNull TextView tvValueMiddleRight, @NonNull TextView tvValueTopRight) {
        this.rootView = rootView;
        this.clListHistory = clListHistory;
        this.ivIconTrx = ivIconTrx;
        this.llRight = llRight;
        this.tvDateHeaderItem = tvDateHeaderItem;
        this.tvInfoTrx = tvInfoTrx;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvValueBottomRight = tvValueBottomRight;
        this.tvValueMiddleRight = tvValueMiddleRight;
        this.tvValueTopRight = tvValueTopRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout passed in as rootView, typed as a plain View to
        // satisfy the ViewBinding contract.
        return rootView;
    }
}
