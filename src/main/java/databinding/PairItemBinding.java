/*
 * Keeps references to the views of one inflated pair_item tree: a LinearLayout root, an ImageView,
 * a nested LinearLayout and five TextViews. Both inflate overloads build the tree and hand its
 * root to bind. bind looks the seven views up by id in a fixed order and throws at the first one
 * absent; otherwise it calls the constructor.
 */
package databinding;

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
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout pair_item: the root and the views the screen looks up.
 */
public final class PairItemBinding implements ViewBinding {
    /**
     * Private; getRoot is the only way out, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNds;

    /**
     * layoutUsdtHeader and tvUsdtHeader are separate ids, each checked by bind, so a layout
     * missing either one fails to bind.
     */
    @NonNull
    public final LinearLayout layoutUsdtHeader;

    @NonNull
    public final TextView tvBaseCurrency;

    @NonNull
    public final TextView tvDisplayName;

    @NonNull
    public final TextView tvMarketPairPercentageChange;

    @NonNull
    public final TextView tvPairName;

    @NonNull
    public final TextView tvUsdtHeader;

    /**
     * Plain assignment; null checks happen in bind before this is called.
     */
    public PairItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNds, @NonNull LinearLayout layoutUsdtHeader, @NonNull TextView tvBaseCurrency, @NonNull TextView tvDisplayName, @NonNull TextView tvMarketPairPercentageChange, @NonNull TextView tvPairName, @NonNull TextView tvUsdtHeader) {
        this.rootView = rootView;
        this.ivNds = ivNds;
        this.layoutUsdtHeader = layoutUsdtHeader;
        this.tvBaseCurrency = tvBaseCurrency;
        this.tvDisplayName = tvDisplayName;
        this.tvMarketPairPercentageChange = tvMarketPairPercentageChange;
        this.tvPairName = tvPairName;
        this.tvUsdtHeader = tvUsdtHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PairItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving attachment to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PairItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root for bind instead of parent,
        // which here only lends layout parameters.
        View root = inflater.inflate(R.layout.pair_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static PairItemBinding bind(@NonNull View rootView) {
        // Replaced before any break, so the exception never names id 0.
        int id = 0;
        missingId: {
            id = R.id.ivNds;
            // A view of another class at ivNds makes this assignment throw ClassCastException
            // before the null check.
            ImageView ivNds = ViewFinder.findView(id, rootView);
            if (ivNds == null) {
                break missingId;
            }
            id = R.id.layoutUsdtHeader;
            LinearLayout layoutUsdtHeader = ViewFinder.findView(id, rootView);
            if (layoutUsdtHeader == null) {
                break missingId;
            }
            id = R.id.tvBaseCurrency;
            TextView tvBaseCurrency = ViewFinder.findView(id, rootView);
            if (tvBaseCurrency == null) {
                break missingId;
            }
            id = R.id.tvDisplayName;
            TextView tvDisplayName = ViewFinder.findView(id, rootView);
            if (tvDisplayName == null) {
                break missingId;
            }
            // Example: with ivNds through tvDisplayName found and this one missing, id is
            // R.id.tvMarketPairPercentageChange at the break, and tvPairName and tvUsdtHeader are
            // not searched.
            id = R.id.tvMarketPairPercentageChange;
            TextView tvMarketPairPercentageChange = ViewFinder.findView(id, rootView);
            if (tvMarketPairPercentageChange == null) {
                break missingId;
            }
            id = R.id.tvPairName;
            TextView tvPairName = ViewFinder.findView(id, rootView);
            if (tvPairName == null) {
                break missingId;
            }
            id = R.id.tvUsdtHeader;
            TextView tvUsdtHeader = ViewFinder.findView(id, rootView);
            if (tvUsdtHeader == null) {
                break missingId;
            }
            // Needs the root passed to bind to be a LinearLayout; otherwise the cast throws.
            return new PairItemBinding((LinearLayout) rootView, ivNds, layoutUsdtHeader, tvBaseCurrency, tvDisplayName, tvMarketPairPercentageChange, tvPairName, tvUsdtHeader);
        }
        // Reached only through a break. getResourceName gives the full name of the id that failed,
        // such as one ending in :id/tvPairName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
