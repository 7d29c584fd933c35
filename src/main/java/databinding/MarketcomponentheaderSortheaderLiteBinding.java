/*
 * Binds a sort header made of three SortingComponent controls on a ConstraintLayout root. The
 * inflate overloads create the layout detached and then defer to bind. bind looks up the three
 * controls in turn, builds the binding, and throws on the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.sortingcomponent.SortingComponent;

/**
 * Views of the layout marketcomponentheader_sortheader_lite: the root and the views the screen looks up.
 */
public final class MarketcomponentheaderSortheaderLiteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each of the three sort fields must be a SortingComponent in the layout, since bind assigns
     * them with that type.
     */
    @NonNull
    public final SortingComponent sortBy24Chg;

    @NonNull
    public final SortingComponent sortByLastPrice;

    @NonNull
    public final SortingComponent sortByName;

    public MarketcomponentheaderSortheaderLiteBinding(@NonNull ConstraintLayout rootView, @NonNull SortingComponent sortBy24Chg, @NonNull SortingComponent sortByLastPrice, @NonNull SortingComponent sortByName) {
        this.rootView = rootView;
        this.sortBy24Chg = sortBy24Chg;
        this.sortByLastPrice = sortByLastPrice;
        this.sortByName = sortByName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketcomponentheaderSortheaderLiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static MarketcomponentheaderSortheaderLiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.marketcomponentheader_sortheader_lite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static MarketcomponentheaderSortheaderLiteBinding bind(@NonNull View rootView) {
        // Records which lookup is running, so the throw can name the missing control.
        int id = 0;
        missingId: {
            // Checked in the order sortBy24Chg, sortByLastPrice, sortByName; if only sortByName is
            // absent, the first two succeed and the error names sortByName.
            id = R.id.sortBy24Chg;
            SortingComponent sortBy24Chg = ViewFinder.findView(id, rootView);
            if (sortBy24Chg == null) {
                break missingId;
            }
            id = R.id.sortByLastPrice;
            SortingComponent sortByLastPrice = ViewFinder.findView(id, rootView);
            if (sortByLastPrice == null) {
                break missingId;
            }
            id = R.id.sortByName;
            SortingComponent sortByName = ViewFinder.findView(id, rootView);
            if (sortByName == null) {
                break missingId;
            }
            // The ConstraintLayout cast is applied to the root last, once all three lookups pass.
            return new MarketcomponentheaderSortheaderLiteBinding((ConstraintLayout) rootView, sortBy24Chg, sortByLastPrice, sortByName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
