/*
 * Binds one row of the item_home_coin_pairs_pro layout: the pair's icon, a second image, an inner
 * row, the pair's full and short names, its percentage change, and its price in a
 * RealtimeTextview. inflate creates the row from an inflater and can attach it to a parent. bind
 * then looks up the seven views under the root, one after another, and either returns a binding
 * that holds all of them or throws with the resource name of the first one that is not there. The
 * root is cast to LinearLayout, so the layout's top view must be one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout item_home_coin_pairs_pro: the root and the views the screen looks up.
 */
public final class ItemHomeNorbeLioProBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCoinPair;

    @NonNull
    public final ImageView ivNds;

    @NonNull
    public final LinearLayout llHomeCoinPair;

    @NonNull
    public final TextView tvMarketPairFullName;

    @NonNull
    public final TextView tvMarketPairName;

    @NonNull
    public final TextView tvMarketPairPercentageChange;

    @NonNull
    public final RealtimeTextview tvMarketPairPrice;

    public ItemHomeNorbeLioProBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoinPair, @NonNull ImageView ivNds, @NonNull LinearLayout llHomeCoinPair, @NonNull TextView tvMarketPairFullName, @NonNull TextView tvMarketPairName, @NonNull TextView tvMarketPairPercentageChange, @NonNull RealtimeTextview tvMarketPairPrice) {
        this.rootView = rootView;
        this.ivCoinPair = ivCoinPair;
        this.ivNds = ivNds;
        this.llHomeCoinPair = llHomeCoinPair;
        this.tvMarketPairFullName = tvMarketPairFullName;
        this.tvMarketPairName = tvMarketPairName;
        this.tvMarketPairPercentageChange = tvMarketPairPercentageChange;
        this.tvMarketPairPrice = tvMarketPairPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeNorbeLioProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeNorbeLioProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the row's root rather than the parent, while the
        // parent still gives it layout params. When attachToParent is true the parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_home_coin_pairs_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ItemHomeNorbeLioProBinding bind(@NonNull View rootView) {
        // The id of each lookup is saved here before it runs, so a break carries out the id that
        // failed. For instance, with ivCoinPair and ivNds found but llHomeCoinPair missing, the
        // exception names llHomeCoinPair and the four text views are not searched for.
        int id = 0;
        missingId: {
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
            id = R.id.llHomeCoinPair;
            LinearLayout llHomeCoinPair = ViewFinder.findView(id, rootView);
            if (llHomeCoinPair == null) {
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
            id = R.id.tvMarketPairPercentageChange;
            TextView tvMarketPairPercentageChange = ViewFinder.findView(id, rootView);
            if (tvMarketPairPercentageChange == null) {
                break missingId;
            }
            id = R.id.tvMarketPairPrice;
            RealtimeTextview tvMarketPairPrice = ViewFinder.findView(id, rootView);
            if (tvMarketPairPrice == null) {
                break missingId;
            }
            // Reached only once all seven lookups found a view; casting a root that is not a
            // LinearLayout throws ClassCastException.
            return new ItemHomeNorbeLioProBinding((LinearLayout) rootView, ivCoinPair, ivNds, llHomeCoinPair, tvMarketPairFullName, tvMarketPairName, tvMarketPairPercentageChange, tvMarketPairPrice);
        }
        // Only a break from the labelled block gets here; getResourceName turns the saved numeric
        // id into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
