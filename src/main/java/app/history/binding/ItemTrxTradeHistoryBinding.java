/*
 * Holds the views of one trade history row, set once by the constructor, and returns the outer
 * ConstraintLayout as its root; unlike the deposit row, it has three right-hand value texts and no
 * status text.
 */
package app.history.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one trade history row, as TradeHistoryAdapter looks them up.
 */
public final class ItemTrxTradeHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clListHistory;

    @NonNull
    public final ImageView ivIconTrx;

    @NonNull
    public final TextView tvDateHeaderItem;

    @NonNull
    public final TextView tvInfoTrx;

    @NonNull
    public final TextView tvTitle;

    /**
     * The top, middle and bottom right texts are three separate TextViews, each passed in on its
     * own.
     */
    @NonNull
    public final TextView tvValueBottomRight;

    @NonNull
    public final TextView tvValueMiddleRight;

    @NonNull
    public final TextView tvValueTopRight;

    /**
     * Takes nine views and stores each as passed; the right-hand TextViews come last in bottom,
     * middle, top order, so a caller passing them top first would compile and fill the wrong ones.
     */
    public ItemTrxTradeHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clListHistory, @NonNull ImageView ivIconTrx, @NonNull TextView tvDateHeaderItem, @NonNull TextView tvInfoTrx, @NonNull TextView tvTitle, @NonNull TextView tvValueBottomRight, @NonNull TextView tvValueMiddleRight, @NonNull TextView tvValueTopRight) {
        this.rootView = rootView;
        this.clListHistory = clListHistory;
        this.ivIconTrx = ivIconTrx;
        this.tvDateHeaderItem = tvDateHeaderItem;
        this.tvInfoTrx = tvInfoTrx;
        this.tvTitle = tvTitle;
        this.tvValueBottomRight = tvValueBottomRight;
        this.tvValueMiddleRight = tvValueMiddleRight;
        this.tvValueTopRight = tvValueTopRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
