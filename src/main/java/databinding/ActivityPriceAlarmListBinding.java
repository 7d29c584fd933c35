/*
 * Binds the activity_price_alarm_list view tree: a ConstraintLayout root with a custom toolbar,
 * add and delete buttons, a CustomBox, a CheckBox, a nested ConstraintLayout and a search field.
 * It also holds four image icons, two LinearLayout containers, a RecyclerView, a custom
 * swipe-refresh layout, three labels and a Guideline. inflate creates the tree, and bind resolves
 * the nineteen children by id in field order, throwing at the first one absent. The binding keeps
 * only these final references, so it carries no selection, search or edit-mode state itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_price_alarm_list: the root and the views the screen looks up.
 */
public final class ActivityPriceAlarmListBinding implements ViewBinding {
    /**
     * The outer ConstraintLayout returned by getRoot; clInfo is a second ConstraintLayout found
     * inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign appbar;

    @NonNull
    public final Button btAddAlarm;

    @NonNull
    public final Button btDeleteAlarm;

    /**
     * Typed CustomBox, not CheckBox like cbSelectAllList, so the two cb fields offer different
     * methods.
     */
    @NonNull
    public final CustomBox cbBradaRo;

    @NonNull
    public final CheckBox cbSelectAllList;

    @NonNull
    public final ConstraintLayout clInfo;

    /**
     * An AppCompatEditText; bind attaches no text listener, so reading or watching the search text
     * is left to the caller.
     */
    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final ImageView ivAppSetting;

    @NonNull
    public final ImageView ivEditMode;

    @NonNull
    public final ImageView ivInfoAmountAlarm;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout lyButtons;

    @NonNull
    public final LinearLayout lyEmptyList;

    @NonNull
    public final RecyclerView rvBradaRo;

    /**
     * The swipe-refresh layout and rvBradaRo are separate fields found by separate ids; bind does
     * not link them.
     */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshBradaRo;

    @NonNull
    public final TextView tvCancelEditMode;

    @NonNull
    public final TextView tvCheckBox;

    @NonNull
    public final TextView tvInfoAmountAlarm;

    /**
     * Declared last and looked up last, after tvInfoAmountAlarm, so its absence is reported only
     * when every other view exists.
     */
    @NonNull
    public final Guideline constraintView1;

    /**
     * Twenty positional arguments, unchecked; the four ImageViews, three TextViews and two Buttons
     * share types, so reordering them still compiles but binds the wrong views.
     */
    public ActivityPriceAlarmListBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull Button btAddAlarm, @NonNull Button btDeleteAlarm, @NonNull CustomBox cbBradaRo, @NonNull CheckBox cbSelectAllList, @NonNull ConstraintLayout clInfo, @NonNull AppCompatEditText etSearch, @NonNull ImageView ivAppSetting, @NonNull ImageView ivEditMode, @NonNull ImageView ivInfoAmountAlarm, @NonNull ImageView ivSearch, @NonNull LinearLayout lyButtons, @NonNull LinearLayout lyEmptyList, @NonNull RecyclerView rvBradaRo, @NonNull CustomSwipeRefreshLayout swipeRefreshBradaRo, @NonNull TextView tvCancelEditMode, @NonNull TextView tvCheckBox, @NonNull TextView tvInfoAmountAlarm, @NonNull Guideline constraintView1) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btAddAlarm = btAddAlarm;
        this.btDeleteAlarm = btDeleteAlarm;
        this.cbBradaRo = cbBradaRo;
        this.cbSelectAllList = cbSelectAllList;
        this.clInfo = clInfo;
        this.etSearch = etSearch;
        this.ivAppSetting = ivAppSetting;
        this.ivEditMode = ivEditMode;
        this.ivInfoAmountAlarm = ivInfoAmountAlarm;
        this.ivSearch = ivSearch;
        this.lyButtons = lyButtons;
        this.lyEmptyList = lyEmptyList;
        this.rvBradaRo = rvBradaRo;
        this.swipeRefreshBradaRo = swipeRefreshBradaRo;
        this.tvCancelEditMode = tvCancelEditMode;
        this.tvCheckBox = tvCheckBox;
        this.tvInfoAmountAlarm = tvInfoAmountAlarm;
        this.constraintView1 = constraintView1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by the addView call below rather than by the inflater; true
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_price_alarm_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityPriceAlarmListBinding bind(@NonNull View rootView) {
        // Each id assignment comes before its lookup, so a break leaves the failed id here.
        // Example: a tree lacking etSearch passes the first six checks, breaks with id =
        // R.id.etSearch, and the twelve later ids are never tried.
        int id = 0;
        missingId: {
            id = R.id.appbar;
            CustomToolbarTextAlign appbar = ViewFinder.findView(id, rootView);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.btAddAlarm;
            Button btAddAlarm = ViewFinder.findView(id, rootView);
            if (btAddAlarm == null) {
                break missingId;
            }
            id = R.id.btDeleteAlarm;
            Button btDeleteAlarm = ViewFinder.findView(id, rootView);
            if (btDeleteAlarm == null) {
                break missingId;
            }
            id = R.id.cbBradaRo;
            CustomBox cbBradaRo = ViewFinder.findView(id, rootView);
            if (cbBradaRo == null) {
                break missingId;
            }
            id = R.id.cbSelectAllList;
            CheckBox cbSelectAllList = ViewFinder.findView(id, rootView);
            if (cbSelectAllList == null) {
                break missingId;
            }
            id = R.id.clInfo;
            ConstraintLayout clInfo = ViewFinder.findView(id, rootView);
            if (clInfo == null) {
                break missingId;
            }
            id = R.id.etSearch;
            AppCompatEditText etSearch = ViewFinder.findView(id, rootView);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.ivAppSetting;
            ImageView ivAppSetting = ViewFinder.findView(id, rootView);
            if (ivAppSetting == null) {
                break missingId;
            }
            id = R.id.ivEditMode;
            ImageView ivEditMode = ViewFinder.findView(id, rootView);
            if (ivEditMode == null) {
                break missingId;
            }
            id = R.id.ivInfoAmountAlarm;
            ImageView ivInfoAmountAlarm = ViewFinder.findView(id, rootView);
            if (ivInfoAmountAlarm == null) {
                break missingId;
            }
            id = R.id.ivSearch;
            ImageView ivSearch = ViewFinder.findView(id, rootView);
            if (ivSearch == null) {
                break missingId;
            }
            id = R.id.lyButtons;
            LinearLayout lyButtons = ViewFinder.findView(id, rootView);
            if (lyButtons == null) {
                break missingId;
            }
            id = R.id.lyEmptyList;
            LinearLayout lyEmptyList = ViewFinder.findView(id, rootView);
            if (lyEmptyList == null) {
                break missingId;
            }
            id = R.id.rvBradaRo;
            RecyclerView rvBradaRo = ViewFinder.findView(id, rootView);
            if (rvBradaRo == null) {
                break missingId;
            }
            id = R.id.swipeRefreshBradaRo;
            CustomSwipeRefreshLayout swipeRefreshBradaRo = ViewFinder.findView(id, rootView);
            if (swipeRefreshBradaRo == null) {
                break missingId;
            }
            id = R.id.tvCancelEditMode;
            TextView tvCancelEditMode = ViewFinder.findView(id, rootView);
            if (tvCancelEditMode == null) {
                break missingId;
            }
            id = R.id.tvCheckBox;
            TextView tvCheckBox = ViewFinder.findView(id, rootView);
            if (tvCheckBox == null) {
                break missingId;
            }
            id = R.id.tvInfoAmountAlarm;
            TextView tvInfoAmountAlarm = ViewFinder.findView(id, rootView);
            if (tvInfoAmountAlarm == null) {
                break missingId;
            }
            id = R.id.constraintView1;
            Guideline constraintView1 = ViewFinder.findView(id, rootView);
            if (constraintView1 == null) {
                break missingId;
            }
            // Runs only after all nineteen lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new ActivityPriceAlarmListBinding((ConstraintLayout) rootView, appbar, btAddAlarm, btDeleteAlarm, cbBradaRo, cbSelectAllList, clInfo, etSearch, ivAppSetting, ivEditMode, ivInfoAmountAlarm, ivSearch, lyButtons, lyEmptyList, rvBradaRo, swipeRefreshBradaRo, tvCancelEditMode, tvCheckBox, tvInfoAmountAlarm, constraintView1);
        }
        // Builds the message from getResourceName, which yields the package:type/entry name and
        // throws Resources.NotFoundException for an id these resources lack.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
