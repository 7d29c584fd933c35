/*
 * Binds activity_city: a toolbar, a RecyclerView, a ViewSwitcher, a ProgressBar, a container, a
 * search EditText and an empty-state text view, all under a LinearLayout root. Because the
 * constructor is private, instances come only from bind, called directly or through the inflate
 * overloads. bind looks up the seven children in order and throws at the first one missing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.R;

/**
 * Views of the layout activity_city: the root and the views the screen looks up.
 */
public final class ActivityCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final RecyclerView recyclerViewCity;

    @NonNull
    public final ViewSwitcher vsCity;

    @NonNull
    public final ProgressBar pbCity;

    @NonNull
    public final LinearLayout layoutCity;

    @NonNull
    public final EditText etSearchCity;

    @NonNull
    public final TextView tvCityEmpty;

    /**
     * Private, so every instance has passed bind's null checks, and each field can be relied on
     * for the binding's lifetime.
     */
    private ActivityCityBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarTextAlign toolbar, @NonNull RecyclerView recyclerViewCity, @NonNull ViewSwitcher vsCity, @NonNull ProgressBar pbCity, @NonNull LinearLayout layoutCity, @NonNull EditText etSearchCity, @NonNull TextView tvCityEmpty) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerViewCity = recyclerViewCity;
        this.vsCity = vsCity;
        this.pbCity = pbCity;
        this.layoutCity = layoutCity;
        this.etSearchCity = etSearchCity;
        this.tvCityEmpty = tvCityEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root gets no layout params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the explicit addView below does it. This
        // means attachToParent true requires a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityCityBinding bind(@NonNull View rootView) {
        // Lookups stop at the first null. If recyclerViewCity is missing, the throw names it even
        // when later views such as tvCityEmpty are also absent.
        int id = 0;
        missingId: {
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recyclerViewCity;
            RecyclerView recyclerViewCity = ViewFinder.findView(id, rootView);
            if (recyclerViewCity == null) {
                break missingId;
            }
            id = R.id.vsCity;
            ViewSwitcher vsCity = ViewFinder.findView(id, rootView);
            if (vsCity == null) {
                break missingId;
            }
            id = R.id.pbCity;
            ProgressBar pbCity = ViewFinder.findView(id, rootView);
            if (pbCity == null) {
                break missingId;
            }
            id = R.id.layoutCity;
            LinearLayout layoutCity = ViewFinder.findView(id, rootView);
            if (layoutCity == null) {
                break missingId;
            }
            id = R.id.etSearchCity;
            EditText etSearchCity = ViewFinder.findView(id, rootView);
            if (etSearchCity == null) {
                break missingId;
            }
            id = R.id.tvCityEmpty;
            TextView tvCityEmpty = ViewFinder.findView(id, rootView);
            if (tvCityEmpty == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast; any other type throws
            // ClassCastException after every child was found.
            return new ActivityCityBinding((LinearLayout) rootView, toolbar, recyclerViewCity, vsCity, pbCity, layoutCity, etSearchCity, tvCityEmpty);
        }
        // Reached only through a break, with id holding the missing view's id. Its full resource
        // name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
