package id.co.alrozo.trade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * The pro trade order book (fragment_trade_right_view): sell and buy lists around the last price, split at the centre guide, with the grid toggle and the price / amount headers.
 */
public final class FragmentTradeRightViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final View glCenter;
    @NonNull
    public final ImageView ivChangeGrid;
    @NonNull
    public final RecyclerView rvBuy;
    @NonNull
    public final RecyclerView rvSell;
    @NonNull
    public final TextView textAmount;
    @NonNull
    public final TextView textPrice;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvPrice;

    private FragmentTradeRightViewBinding(@NonNull View rootView, @NonNull ConstraintLayout clContainer, @NonNull View glCenter, @NonNull ImageView ivChangeGrid, @NonNull RecyclerView rvBuy, @NonNull RecyclerView rvSell, @NonNull TextView textAmount, @NonNull TextView textPrice, @NonNull TextView tvMore, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.glCenter = glCenter;
        this.ivChangeGrid = ivChangeGrid;
        this.rvBuy = rvBuy;
        this.rvSell = rvSell;
        this.textAmount = textAmount;
        this.textPrice = textPrice;
        this.tvMore = tvMore;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradeRightViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeRightViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_trade_right_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static FragmentTradeRightViewBinding bind(@NonNull View view) {
        ConstraintLayout clContainer = ViewFinder.findChildViewById(R.id.clContainer, view);
        if (clContainer == null) {
            throw missing(view, R.id.clContainer);
        }
        View glCenter = ViewFinder.findChildViewById(R.id.glCenter, view);
        if (glCenter == null) {
            throw missing(view, R.id.glCenter);
        }
        ImageView ivChangeGrid = ViewFinder.findChildViewById(R.id.ivChangeGrid, view);
        if (ivChangeGrid == null) {
            throw missing(view, R.id.ivChangeGrid);
        }
        RecyclerView rvBuy = ViewFinder.findChildViewById(R.id.rvBuy, view);
        if (rvBuy == null) {
            throw missing(view, R.id.rvBuy);
        }
        RecyclerView rvSell = ViewFinder.findChildViewById(R.id.rvSell, view);
        if (rvSell == null) {
            throw missing(view, R.id.rvSell);
        }
        TextView textAmount = ViewFinder.findChildViewById(R.id.textAmount, view);
        if (textAmount == null) {
            throw missing(view, R.id.textAmount);
        }
        TextView textPrice = ViewFinder.findChildViewById(R.id.textPrice, view);
        if (textPrice == null) {
            throw missing(view, R.id.textPrice);
        }
        TextView tvMore = ViewFinder.findChildViewById(R.id.tvMore, view);
        if (tvMore == null) {
            throw missing(view, R.id.tvMore);
        }
        TextView tvPrice = ViewFinder.findChildViewById(R.id.tvPrice, view);
        if (tvPrice == null) {
            throw missing(view, R.id.tvPrice);
        }
        return new FragmentTradeRightViewBinding(view, clContainer, glCenter, ivChangeGrid, rvBuy, rvSell, textAmount, textPrice, tvMore, tvPrice);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
