/*
 * Binds the activity_conversion layout, whose ConstraintLayout root holds an app bar, two
 * CustomCurrencyEditText inputs, rate and balance texts, an image, a scroll view, a
 * StockPercentageComponent, a second ConstraintLayout and a next button. inflate creates the tree
 * and bind collects the ten child views by id, in declaration order, stopping at the first that is
 * missing. A binding built this way holds final references to the views of the tree it was bound
 * from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.edittexts.CustomCurrencyEditText;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.usstock.common.component.asset_percentage.StockPercentageComponent;

/**
 * Views of the layout activity_conversion: the root and the views the screen looks up.
 */
public final class ActivityConversionBinding implements ViewBinding {
    /**
     * The root given to bind, cast to ConstraintLayout; it is a different view from
     * clLineSeparator, which has the same type but is looked up by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign appBar;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ConstraintLayout clLineSeparator;

    @NonNull
    public final CustomCurrencyEditText etFirstInput;

    @NonNull
    public final CustomCurrencyEditText etSecondInput;

    @NonNull
    public final ImageView ivConversion;

    @NonNull
    public final ScrollView scrollViewConversion;

    @NonNull
    public final StockPercentageComponent spcAssetPercentage;

    @NonNull
    public final TextView tvCurrentBalance;

    @NonNull
    public final TextView tvRate;

    /**
     * Arguments follow the same order as bind's lookups; swapping two of the same type, such as
     * etFirstInput and etSecondInput, would still compile, so the order here matters.
     */
    public ActivityConversionBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign appBar, @NonNull Button btnNext, @NonNull ConstraintLayout clLineSeparator, @NonNull CustomCurrencyEditText etFirstInput, @NonNull CustomCurrencyEditText etSecondInput, @NonNull ImageView ivConversion, @NonNull ScrollView scrollViewConversion, @NonNull StockPercentageComponent spcAssetPercentage, @NonNull TextView tvCurrentBalance, @NonNull TextView tvRate) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnNext = btnNext;
        this.clLineSeparator = clLineSeparator;
        this.etFirstInput = etFirstInput;
        this.etSecondInput = etSecondInput;
        this.ivConversion = ivConversion;
        this.scrollViewConversion = scrollViewConversion;
        this.spcAssetPercentage = spcAssetPercentage;
        this.tvCurrentBalance = tvCurrentBalance;
        this.tvRate = tvRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConversionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root are not applied at
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned View is the layout's own root
        // rather than the parent; bind depends on that to cast it.
        View root = inflater.inflate(R.layout.activity_conversion, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityConversionBinding bind(@NonNull View rootView) {
        // id records the lookup in progress; after a break it names the view that was missing, and
        // 0 is never reported since the first line of the block replaces it.
        int id = 0;
        missingId: {
            id = R.id.appBar;
            CustomToolbarTextAlign appBar = ViewFinder.findView(id, rootView);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.btnNext;
            Button btnNext = ViewFinder.findView(id, rootView);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.clLineSeparator;
            ConstraintLayout clLineSeparator = ViewFinder.findView(id, rootView);
            if (clLineSeparator == null) {
                break missingId;
            }
            id = R.id.etFirstInput;
            CustomCurrencyEditText etFirstInput = ViewFinder.findView(id, rootView);
            if (etFirstInput == null) {
                break missingId;
            }
            id = R.id.etSecondInput;
            CustomCurrencyEditText etSecondInput = ViewFinder.findView(id, rootView);
            if (etSecondInput == null) {
                break missingId;
            }
            id = R.id.ivConversion;
            ImageView ivConversion = ViewFinder.findView(id, rootView);
            if (ivConversion == null) {
                break missingId;
            }
            id = R.id.scrollViewConversion;
            ScrollView scrollViewConversion = ViewFinder.findView(id, rootView);
            if (scrollViewConversion == null) {
                break missingId;
            }
            id = R.id.spcAssetPercentage;
            StockPercentageComponent spcAssetPercentage = ViewFinder.findView(id, rootView);
            if (spcAssetPercentage == null) {
                break missingId;
            }
            id = R.id.tvCurrentBalance;
            TextView tvCurrentBalance = ViewFinder.findView(id, rootView);
            if (tvCurrentBalance == null) {
                break missingId;
            }
            id = R.id.tvRate;
            TextView tvRate = ViewFinder.findView(id, rootView);
            if (tvRate == null) {
                break missingId;
            }
            // The single success exit; any null above skips it and falls to the throw after the
            // block.
            return new ActivityConversionBinding((ConstraintLayout) rootView, appBar, btnNext, clLineSeparator, etFirstInput, etSecondInput, ivConversion, scrollViewConversion, spcAssetPercentage, tvCurrentBalance, tvRate);
        }
        // The message carries the resource name, not the numeric id, so the log shows which entry
        // of activity_conversion is absent, for example one ending in id/tvRate.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
