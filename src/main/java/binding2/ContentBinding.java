/*
 * Holds direct references to one screen's views: a toolbar, a button, two currency inputs, an
 * icon, a percentage component and two text views under a ConstraintLayout root. The constructor
 * stores each view it is given in a final field, so the references cannot change after
 * construction. getRoot hands back the root to meet the ViewBinding contract.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.edittexts.CustomCurrencyEditText;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.usstock.common.component.asset_percentage.StockPercentageComponent;

public final class ContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final Button button;

    @NonNull
    public final CustomCurrencyEditText amountInput;

    @NonNull
    public final CustomCurrencyEditText priceInput;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final StockPercentageComponent percentage;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * Performs no lookup or null check of its own; every argument is marked non-null, so callers
     * must pass views that already exist.
     */
    public ContentBinding(
        @NonNull ConstraintLayout root,
        @NonNull CustomToolbarTextAlign toolbar,
        @NonNull Button button,
        @NonNull CustomCurrencyEditText amountInput,
        @NonNull CustomCurrencyEditText priceInput,
        @NonNull ImageView icon,
        @NonNull StockPercentageComponent percentage,
        @NonNull TextView title,
        @NonNull TextView subtitle
    ) {
        this.root = root;

        this.toolbar = toolbar;
        this.button = button;
        this.amountInput = amountInput;
        this.priceInput = priceInput;

        this.icon = icon;
        this.percentage = percentage;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same ConstraintLayout passed in as root, widened to View as ViewBinding
        // requires.
        return root;
    }
}
