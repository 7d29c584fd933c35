/*
 * Inflates fragment_market_list_usstock, or wraps an inflated copy, and exposes its root
 * ConstraintLayout with six views inside it, among them a KYC box component and a swipe-refresh
 * layout. Both inflate overloads go through bind, which resolves the six ids in declaration order
 * and either returns a complete binding or throws naming the first missing view. Nothing is
 * cached; each call to inflate or bind builds a new object.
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
import id.co.alrozo.core.core_common.shared_component.stockkycbox.USStockKYCBoxComponent;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_market_list_usstock: the root and the views the screen looks up.
 */
public final class MarketListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTransitionToCrypto;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final USStockKYCBoxComponent kycBox;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvInternalTools;

    /**
     * Arguments are positional and several share a type: rootView and clTransitionToCrypto are
     * both ConstraintLayout, and ivHistory and ivSearch are both ImageView, so swapping either
     * pair compiles and binds the wrong view.
     */
    public MarketListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTransitionToCrypto, @NonNull ImageView ivHistory, @NonNull ImageView ivSearch, @NonNull USStockKYCBoxComponent kycBox, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull TextView tvInternalTools) {
        this.rootView = rootView;
        this.clTransitionToCrypto = clTransitionToCrypto;
        this.ivHistory = ivHistory;
        this.ivSearch = ivSearch;
        this.kycBox = kycBox;
        this.swipeRefresh = swipeRefresh;
        this.tvInternalTools = tvInternalTools;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root, not parent; with
        // attachToParent true the root is appended to parent, which then must not be null.
        View root = inflater.inflate(R.layout.fragment_market_list_usstock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static MarketListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // came back null.
        int id = 0;
        // Example: if clTransitionToCrypto, ivHistory and ivSearch resolve but kycBox is null,
        // control breaks with id equal to R.id.kycBox, and swipeRefresh and tvInternalTools are
        // never looked up.
        missingId: {
            id = R.id.clTransitionToCrypto;
            ConstraintLayout clTransitionToCrypto = ViewFinder.findView(id, rootView);
            if (clTransitionToCrypto == null) {
                break missingId;
            }
            id = R.id.ivHistory;
            ImageView ivHistory = ViewFinder.findView(id, rootView);
            if (ivHistory == null) {
                break missingId;
            }
            id = R.id.ivSearch;
            ImageView ivSearch = ViewFinder.findView(id, rootView);
            if (ivSearch == null) {
                break missingId;
            }
            id = R.id.kycBox;
            USStockKYCBoxComponent kycBox = ViewFinder.findView(id, rootView);
            if (kycBox == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            CustomSwipeRefreshLayout swipeRefresh = ViewFinder.findView(id, rootView);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.tvInternalTools;
            TextView tvInternalTools = ViewFinder.findView(id, rootView);
            if (tvInternalTools == null) {
                break missingId;
            }
            return new MarketListBinding((ConstraintLayout) rootView, clTransitionToCrypto, ivHistory, ivSearch, kycBox, swipeRefresh, tvInternalTools);
        }
        // getResourceName maps the remaining id to its package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
