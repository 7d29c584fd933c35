/*
 * Holds the views of the demo trade screen. inflate builds fragment_trade_demo and hands its root
 * to bind, which looks up ten views by id in a fixed order and passes them, with the root, to the
 * constructor, which only stores them. The screen works through the public fields, such as the
 * stock count input, the submit button, the balance text and the refresh container, and uses
 * getRoot as its content view. If any of these ids is dropped or renamed in the layout, binding
 * fails with an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import com.google.android.material.tabs.TabLayout;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.usstock.trade.ui.component.AssetPercentage;
import id.co.alrozo.usstock.trade.ui.component.TradeEditText;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_trade_demo: the root and the views the screen looks up.
 */
public final class TradeDemoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final CustomBox cbRiskWarning;

    @NonNull
    public final TradeEditText edtStockCount;

    @NonNull
    public final ImageView ivStockLogo;

    @NonNull
    public final AssetPercentage rvPercentage;

    @NonNull
    public final CustomSwipeRefreshLayout swipeToRefresh;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvStock;

    @NonNull
    public final TextView tvStockName;

    public TradeDemoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull CustomBox cbRiskWarning, @NonNull TradeEditText edtStockCount, @NonNull ImageView ivStockLogo, @NonNull AssetPercentage rvPercentage, @NonNull CustomSwipeRefreshLayout swipeToRefresh, @NonNull TabLayout tabLayout, @NonNull TextView tvBalance, @NonNull TextView tvStock, @NonNull TextView tvStockName) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cbRiskWarning = cbRiskWarning;
        this.edtStockCount = edtStockCount;
        this.ivStockLogo = ivStockLogo;
        this.rvPercentage = rvPercentage;
        this.swipeToRefresh = swipeToRefresh;
        this.tabLayout = tabLayout;
        this.tvBalance = tvBalance;
        this.tvStock = tvStock;
        this.tvStockName = tvStockName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root, not parent, so bind gets the view
        // it expects. Attaching then happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_trade_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static TradeDemoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup under way, so after a break it names the view that was
        // missing. Views are checked in the order below, so only the first missing one is
        // reported.
        int id = 0;
        missingId: {
            id = R.id.btnSubmit;
            Button btnSubmit = ViewFinder.findView(id, rootView);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.cbRiskWarning;
            CustomBox cbRiskWarning = ViewFinder.findView(id, rootView);
            if (cbRiskWarning == null) {
                break missingId;
            }
            id = R.id.edtStockCount;
            TradeEditText edtStockCount = ViewFinder.findView(id, rootView);
            if (edtStockCount == null) {
                break missingId;
            }
            id = R.id.ivStockLogo;
            ImageView ivStockLogo = ViewFinder.findView(id, rootView);
            if (ivStockLogo == null) {
                break missingId;
            }
            id = R.id.rvPercentage;
            AssetPercentage rvPercentage = ViewFinder.findView(id, rootView);
            if (rvPercentage == null) {
                break missingId;
            }
            id = R.id.swipeToRefresh;
            CustomSwipeRefreshLayout swipeToRefresh = ViewFinder.findView(id, rootView);
            if (swipeToRefresh == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewFinder.findView(id, rootView);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tvBalance;
            TextView tvBalance = ViewFinder.findView(id, rootView);
            if (tvBalance == null) {
                break missingId;
            }
            id = R.id.tvStock;
            TextView tvStock = ViewFinder.findView(id, rootView);
            if (tvStock == null) {
                break missingId;
            }
            id = R.id.tvStockName;
            TextView tvStockName = ViewFinder.findView(id, rootView);
            if (tvStockName == null) {
                break missingId;
            }
            // Reached only when all ten lookups found a view. The root itself is cast, so a layout
            // whose root is not a LinearLayout throws ClassCastException here.
            return new TradeDemoBinding((LinearLayout) rootView, btnSubmit, cbRiskWarning, edtStockCount, ivStockLogo, rvPercentage, swipeToRefresh, tabLayout, tvBalance, tvStock, tvStockName);
        }
        // getResourceName turns the numeric id into its resource name for the message, for example
        // the name of tvBalance when that lookup was the first to come back null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
