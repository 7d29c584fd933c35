/*
 * Binds the adapteritem_market_coin_data_with_coinimage layout: a ConstraintLayout root with two
 * ImageViews, three TextViews and a RealtimeTextview for the pair price. The inflate overloads
 * build the row and pass it to bind. bind looks up the six views in order and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout adapteritem_market_coin_data_with_coinimage: the root and the views the screen looks up.
 */
public final class CoinImagePairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCoinPair;

    @NonNull
    public final ImageView ivNds;

    @NonNull
    public final TextView tvMarketPairFullName;

    @NonNull
    public final TextView tvMarketPairName;

    /**
     * Unlike the other text fields, this one is declared as RealtimeTextview from the core_common
     * shared components.
     */
    @NonNull
    public final RealtimeTextview tvMarketPairPrice;

    @NonNull
    public final TextView tvPercent;

    /**
     * Assigns the views as given. The constructor checks nothing, so building one directly skips
     * the lookups that bind performs.
     */
    public CoinImagePairBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoinPair, @NonNull ImageView ivNds, @NonNull TextView tvMarketPairFullName, @NonNull TextView tvMarketPairName, @NonNull RealtimeTextview tvMarketPairPrice, @NonNull TextView tvPercent) {
        this.rootView = rootView;
        this.ivCoinPair = ivCoinPair;
        this.ivNds = ivNds;
        this.tvMarketPairFullName = tvMarketPairFullName;
        this.tvMarketPairName = tvMarketPairName;
        this.tvMarketPairPrice = tvMarketPairPrice;
        this.tvPercent = tvPercent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinImagePairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoinImagePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params without attaching. With attachToParent true and a null
        // parent, addView throws.
        View root = inflater.inflate(R.layout.adapteritem_market_coin_data_with_coinimage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static CoinImagePairBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the throw can name it. Every break happens
        // after an assignment, so 0 is never reported.
        int id = 0;
        missingId: {
            // Lookups run ivCoinPair, ivNds, tvMarketPairFullName, tvMarketPairName,
            // tvMarketPairPrice, tvPercent. If ivNds and tvPercent are both missing, the error
            // names ivNds.
            id = R.id.ivCoinPair;
            ImageView ivCoinPair = ViewFinder.findView(id, rootView);
            if (ivCoinPair == null) {
                break missingId;
            }
            id = R.id.ivNds;
            ImageView ivNds = ViewFinder.findView(id, rootView);
            if (ivNds == null) {
                break missingId;
            }
            id = R.id.tvMarketPairFullName;
            TextView tvMarketPairFullName = ViewFinder.findView(id, rootView);
            if (tvMarketPairFullName == null) {
                break missingId;
            }
            id = R.id.tvMarketPairName;
            TextView tvMarketPairName = ViewFinder.findView(id, rootView);
            if (tvMarketPairName == null) {
                break missingId;
            }
            id = R.id.tvMarketPairPrice;
            RealtimeTextview tvMarketPairPrice = ViewFinder.findView(id, rootView);
            if (tvMarketPairPrice == null) {
                break missingId;
            }
            id = R.id.tvPercent;
            TextView tvPercent = ViewFinder.findView(id, rootView);
            if (tvPercent == null) {
                break missingId;
            }
            // The root cast throws ClassCastException for a root that is not a ConstraintLayout.
            return new CoinImagePairBinding((ConstraintLayout) rootView, ivCoinPair, ivNds, tvMarketPairFullName, tvMarketPairName, tvMarketPairPrice, tvPercent);
        }
        // getResourceName gives the id's full name for the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
