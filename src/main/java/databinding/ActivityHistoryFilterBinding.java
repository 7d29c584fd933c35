/*
 * Gives the history filter screen typed references to the views of the activity_history_filter
 * layout. This includes shared custom components, namely a text-aligned toolbar, a custom box and
 * a date picker, as well as buttons, a list and labels. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up thirteen views in a fixed order, stops at the
 * first one it cannot find, and otherwise passes them all with the root to the constructor, which
 * just stores them. getRoot returns the ConstraintLayout that wraps them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_history_filter: the root and the views the screen looks up.
 */
public final class ActivityHistoryFilterBinding implements ViewBinding {
    /**
     * The ConstraintLayout root, stored as given and returned by getRoot. lyBottomArea is a
     * separate ConstraintLayout found under it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign appbar;

    @NonNull
    public final Button btnReset;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final CustomBox cbDepositInformation;

    @NonNull
    public final LinearLayout llTipeAset;

    @NonNull
    public final ConstraintLayout lyBottomArea;

    @NonNull
    public final DatePickerView newDatePicker;

    @NonNull
    public final RecyclerView rvType;

    @NonNull
    public final ScrollView scrollview;

    /**
     * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView tvObveBex;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final TextView tvTypeLabel;

    /**
     * Assigns each view once with no checks of its own. bind ensures that none of them is null
     * before calling.
     */
    public ActivityHistoryFilterBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull Button btnReset, @NonNull Button btnSubmit, @NonNull CustomBox cbDepositInformation, @NonNull LinearLayout llTipeAset, @NonNull ConstraintLayout lyBottomArea, @NonNull DatePickerView newDatePicker, @NonNull RecyclerView rvType, @NonNull ScrollView scrollview, @NonNull View separator, @NonNull TextView tvObveBex, @NonNull TextView tvPeriod, @NonNull TextView tvTypeLabel) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnReset = btnReset;
        this.btnSubmit = btnSubmit;
        this.cbDepositInformation = cbDepositInformation;
        this.llTipeAset = llTipeAset;
        this.lyBottomArea = lyBottomArea;
        this.newDatePicker = newDatePicker;
        this.rvType = rvType;
        this.scrollview = scrollview;
        this.separator = separator;
        this.tvObveBex = tvObveBex;
        this.tvPeriod = tvPeriod;
        this.tvTypeLabel = tvTypeLabel;
    }

    /**
     * Always returns the stored root, never a view looked up afresh.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root detached for the caller to place.
     */
    @NonNull
    public static ActivityHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent lets the inflater size the root's layout params against it, while the
     * false flag keeps the inflater from adding it. With attachToParent true, the parent must be
     * non-null for the addView below.
     */
    @NonNull
    public static ActivityHistoryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_history_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs bind on the new root, attached or not, so a missing view surfaces right after
        // inflation.
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityHistoryFilterBinding bind(@NonNull View rootView) {
        // Set before each lookup, so at the throw it names the view that was not found. The
        // initial 0 is never reported.
        int id = 0;
        // Every failed lookup jumps out of this labelled block to the throw. Later views are not
        // looked up at all, so only the first missing view in this order is named.
        missingId: {
            id = R.id.appbar;
            CustomToolbarTextAlign appbar = ViewFinder.findView(id, rootView);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.btnReset;
            Button btnReset = ViewFinder.findView(id, rootView);
            if (btnReset == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            Button btnSubmit = ViewFinder.findView(id, rootView);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.cbDepositInformation;
            CustomBox cbDepositInformation = ViewFinder.findView(id, rootView);
            if (cbDepositInformation == null) {
                break missingId;
            }
            id = R.id.llTipeAset;
            LinearLayout llTipeAset = ViewFinder.findView(id, rootView);
            if (llTipeAset == null) {
                break missingId;
            }
            id = R.id.lyBottomArea;
            ConstraintLayout lyBottomArea = ViewFinder.findView(id, rootView);
            if (lyBottomArea == null) {
                break missingId;
            }
            id = R.id.newDatePicker;
            DatePickerView newDatePicker = ViewFinder.findView(id, rootView);
            if (newDatePicker == null) {
                break missingId;
            }
            id = R.id.rvType;
            RecyclerView rvType = ViewFinder.findView(id, rootView);
            if (rvType == null) {
                break missingId;
            }
            id = R.id.scrollview;
            ScrollView scrollview = ViewFinder.findView(id, rootView);
            if (scrollview == null) {
                break missingId;
            }
            id = R.id.separator;
            View separator = ViewFinder.findView(id, rootView);
            if (separator == null) {
                break missingId;
            }
            id = R.id.tvObveBex;
            TextView tvObveBex = ViewFinder.findView(id, rootView);
            if (tvObveBex == null) {
                break missingId;
            }
            id = R.id.tvPeriod;
            TextView tvPeriod = ViewFinder.findView(id, rootView);
            if (tvPeriod == null) {
                break missingId;
            }
            id = R.id.tvTypeLabel;
            TextView tvTypeLabel = ViewFinder.findView(id, rootView);
            if (tvTypeLabel == null) {
                break missingId;
            }
            // The cast needs the root passed in to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityHistoryFilterBinding((ConstraintLayout) rootView, appbar, btnReset, btnSubmit, cbDepositInformation, llTipeAset, lyBottomArea, newDatePicker, rvType, scrollview, separator, tvObveBex, tvPeriod, tvTypeLabel);
        }
        // Example: if appbar and btnReset are found but btnSubmit is not, id holds R.id.btnSubmit.
        // The message then names btnSubmit, even if views after it are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
