/*
 * Holds the views of one deposit history row in final fields that the constructor sets once, and
 * returns the outer ConstraintLayout as the row's root.
 */
package app.history.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one deposit history row, as DepositHistoryAdapter looks them up.
 */
public final class ItemTrxDepositHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A second ConstraintLayout beside the root; getRoot returns the root, not this one.
     */
    @NonNull
    public final ConstraintLayout clListHistory;

    @NonNull
    public final ImageView ivIconTrx;

    @NonNull
    public final TextView tvDateHeaderItem;

    @NonNull
    public final TextView tvInfoTrx;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValueTopRight;

    /**
     * Stores the eight views exactly as passed, in the order given; nothing is looked up or
     * checked here, so swapping two TextView arguments would compile and put text in the wrong
     * place.
     */
    public ItemTrxDepositHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clListHistory, @NonNull ImageView ivIconTrx, @NonNull TextView tvDateHeaderItem, @NonNull TextView tvInfoTrx, @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull TextView tvValueTopRight) {
        this.rootView = rootView;
        this.clListHistory = clListHistory;
        this.ivIconTrx = ivIconTrx;
        this.tvDateHeaderItem = tvDateHeaderItem;
        this.tvInfoTrx = tvInfoTrx;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvValueTopRight = tvValueTopRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
